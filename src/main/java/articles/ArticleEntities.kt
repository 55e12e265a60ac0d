package articles

import androidx.paging.PagingData
import app.repository.ArticlesRepository

/*
 * The knowledge base's article entities: only what ArticlesFetcher
 * and ArticlesSearchHelper use.
 */

/** An article with the department it belongs to (null when that department is not known). */
class DepartmentAndArticleEntity(val department: ArticlesRepository.Department?, val article: ArticlesRepository.Article)

/** The articles a search found. */
class ArticlesData(val articles: List<ArticlesRepository.Article>)

internal fun toArticle(article: ArticlesRepository.Article?, repository: ArticlesRepository): DepartmentAndArticleEntity? =
    article?.let { DepartmentAndArticleEntity(repository.getDataSource().getDao().departments[it.departmentId], it) }

internal fun toArticles(articles: List<ArticlesRepository.Article>, repository: ArticlesRepository): PagingData<DepartmentAndArticleEntity> =
    PagingData.from(articles.mapNotNull { toArticle(it, repository) })
