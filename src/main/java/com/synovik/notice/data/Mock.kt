/*
 * Supplies a fixed, in-memory list of SampleNotice records as sample data. It is a top-level
 * read-only val, so every reader shares the same list, and nothing is loaded or changed at run
 * time.
 */
package com.synovik.notice.data

/**
 * Twelve entries alternate between two title and content pairs. The type codes run
 * 1,2,3,4,1,2,1,2,3,4,1,2, so filtering by type gives four entries each for 1 and 2 and two each
 * for 3 and 4. Every entry uses id 1. createTime is plain text whose format differs between the
 * two pairs.
 */
val noticeList: List<SampleNotice> = listOf(
    SampleNotice(id = 1, type = 1, title = "Game Maintenance", createTime = "03-08-2025", describeContent = "GAME MT sdf esdfkjkdsusl klsdlkfjksd 345 dsfs sdf  ksdkfjkkskdksdhfsdjjjsdff9dsfajkfhajkdhj"),
    SampleNotice(id = 1, type = 2, title = "Hakdog", createTime = "01-01-01", describeContent = "bla bla bla"),
    SampleNotice(id = 1, type = 3, title = "Game Maintenance", createTime = "03-08-2025", describeContent = "GAME MT sdf esdfkjkdsusl klsdlkfjksd 345 dsfs sdf  ksdkfjkkskdksdhfsdjjjsdff9dsfajkfhajkdhj"),
    SampleNotice(id = 1, type = 4, title = "Hakdog", createTime = "01-01-01", describeContent = "bla bla bla"),
    SampleNotice(id = 1, type = 1, title = "Game Maintenance", createTime = "03-08-2025", describeContent = "GAME MT sdf esdfkjkdsusl klsdlkfjksd 345 dsfs sdf  ksdkfjkkskdksdhfsdjjjsdff9dsfajkfhajkdhj"),
    SampleNotice(id = 1, type = 2, title = "Hakdog", createTime = "01-01-01", describeContent = "bla bla bla"),
    SampleNotice(id = 1, type = 1, title = "Game Maintenance", createTime = "03-08-2025", describeContent = "GAME MT sdf esdfkjkdsusl klsdlkfjksd 345 dsfs sdf  ksdkfjkkskdksdhfsdjjjsdff9dsfajkfhajkdhj"),
    SampleNotice(id = 1, type = 2, title = "Hakdog", createTime = "01-01-01", describeContent = "bla bla bla"),
    SampleNotice(id = 1, type = 3, title = "Game Maintenance", createTime = "03-08-2025", describeContent = "GAME MT sdf esdfkjkdsusl klsdlkfjksd 345 dsfs sdf  ksdkfjkkskdksdhfsdjjjsdff9dsfajkfhajkdhj"),
    SampleNotice(id = 1, type = 4, title = "Hakdog", createTime = "01-01-01", describeContent = "bla bla bla"),
    SampleNotice(id = 1, type = 1, title = "Game Maintenance", createTime = "03-08-2025", describeContent = "GAME MT sdf esdfkjkdsusl klsdlkfjksd 345 dsfs sdf  ksdkfjkkskdksdhfsdjjjsdff9dsfajkfhajkdhj"),
    SampleNotice(id = 1, type = 2, title = "Hakdog", createTime = "01-01-01", describeContent = "bla bla bla"),
)
