package articles

import repository.TextViewHolder

/**
 * Exposes only the repository it was built with and adds no behaviour.
 */
internal class ArticleDepartmentsHolder(val articlesRepository: TextViewHolder)
