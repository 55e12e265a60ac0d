/*
 * Holds an ArticlesRepository as a public property, with no other behaviour.
 */
package articles

import app.repository.ArticlesRepository

internal class ArticleSearchHolder(val articlesRepository: ArticlesRepository)
