/*
 * Serves as the initializer for each lazy in KnowledgeBaseProvider, with kind choosing what invoke
 * builds. Kind 0 creates the ArticlesRepository, kinds 1 to 3 wrap KnowledgeBaseProvider.service,
 * and any other kind gives ArticlesSettings. For example, departmentRepository has kind 3 and so
 * builds an ArticlesFetcher.
 */
package app.knowledgebase

import app.livechat.init.InitHelper
import app.repository.ArticlesRepository
import articles.ArticlesCacheClearer
import articles.ArticlesFetcher
import articles.ArticlesInteractor
import articles.ArticlesSettings

class ServiceSupplier(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The !! throws if InitHelper has no application yet, so kind 0 must first run
                // after app initialization.
                val app = InitHelper.getApplication()!!
                ArticlesRepository.create(app)
            }
             1 -> ArticlesCacheClearer(KnowledgeBaseProvider.service)
              2 -> ArticlesInteractor(KnowledgeBaseProvider.service)
              3 -> ArticlesFetcher(KnowledgeBaseProvider.service)
            else -> ArticlesSettings(KnowledgeBaseProvider.service)
        }
    }

    companion object {
        val knowledgeBaseService = ServiceSupplier(0)
        val articleRepository = ServiceSupplier(1)
        val articleDetailsRepository = ServiceSupplier(2)
        val departmentRepository = ServiceSupplier(3)
        val configRepository = ServiceSupplier(4)
    }
}
