package entities

/**
 * The sections of the help-centre list. The header toggle reads the
 * ordinal: 0 articles, 1 and 2 the recently viewed ones, 3 categories.
 */
enum class HeaderCategory {
    Resource, RecentlyViewed, RecentlyViewedFromSearch, Category, Department, Related
}
