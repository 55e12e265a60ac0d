/*
 * Reads knowledge-base settings from the repository's config store. Each read is wrapped in
 * runCatching, so exceptions come back through toResult instead of being thrown.
 */
package articles

import app.result.Result
import json.isNullValue
import app.repository.ArticlesRepository
import storage.SdkPreferences
import util.toResult

internal class ArticlesSettings(private val articlesRepository: ArticlesRepository) {
    fun isKnowledgeBaseEnabled(): Result<Boolean> {
        return runCatching {
            articlesRepository.getConfigStore().isKnowledgeBaseEnabled()
        }.toResult()
    }

    fun shouldMergeDepartments(): Result<Boolean> {
        return runCatching {
            val mergeDepartment = articlesRepository.getConfigStore().getConfig()?.get("merge_department")
            // True only when the config has a merge_department entry that is neither null nor a
            // JSON null, and the articles_departments_visibility preference is not true. Missing
            // shared preferences count as not true.
            mergeDepartment != null && !mergeDepartment.isNullValue() &&
                SdkPreferences.getSharedPreferences()?.getBoolean("articles_departments_visibility", false) != true
        }.toResult()
    }
}
