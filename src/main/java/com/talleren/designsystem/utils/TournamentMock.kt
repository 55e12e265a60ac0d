/*
 * Holds sample cards, each made of an image URL, a title and a body text. The data class has
 * filler defaults, and two fixed lists hold four entries each. The list entries pass all three
 * values by position, in the order imageUrl, title, text, and build their image URLs from
 * AppBizEnvi.baseURL. Both lists are top-level vals, so the base URL is read once, when the file's
 * properties are first initialized, and later changes to it are not seen.
 */
package com.talleren.designsystem.utils

import com.talleren.data.api.AppBizEnvi

/**
 * Every field has a default, so TournamentMock() yields a complete placeholder card; the default
 * imageUrl is a fixed absolute address and is not built from the base URL.
 */
data class TournamentMock(
    val imageUrl: String = "https://images.example/30fa748e970f4cb48275584e39ed5337",
    val title: String = "Title here",
    val text: String = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur vel sem at justo tempor ultrices. Proin egestas, libero id bibendum interdum, nulla eros commodo turpis, at bibendum sem velit non arcu. Etiam sollicitudin massa ac risus laoreet interdum. Nulla convallis ullamcorper mi, non pretium augue bibendum sit amet. Praesent rutrum tortor sit amet nisi feugiat, ac laoreet quam pulvinar. Donec efficitur congue ipsum, a vestibulum turpis tincidunt in.\n" +
            "Aenean commodo, lorem eget scelerisque scelerisque, metus orci cursus justo, eu cursus lorem felis vel libero. Aliquam erat volutpat. Sed commodo dignissim ligula, ac mollis arcu efficitur vel. Pellentesque vitae felis justo. Maecenas eget tincidunt augue. Duis vehicula erat a elit ultricies gravida. Vivamus volutpat leo a mi iaculis, nec vulputate metus ultricies.",
)

/**
 * Four entries whose image URLs end in a version query suffix, unlike those in
 * mockTournamentMockTongits. Adjacent literals are joined with + exactly as written, so any space
 * between sentences has to sit inside the literals.
 */
val mockTournamentMock =
    listOf(
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/home/tongits/about1.webp?v1",
            "PVP Authentic Poker Game",
            "CardNest exclusively features PVP (Player VS Player) online mode Filipino classic poker games like Tongits and Pusoy."+
                    "CardNest members can have fun with real human opponents rather than boring and even cheating AI robots on other platforms.",
        ),
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/home/tongits/about2.webp?v1",
            "Authentic Tongits, Pusoy",
            "CardNest revamps its look and upgrades its interface. CardNest sets its ambitious brand plans for 2025," +
                    "including famous brand ambassadors, operating a national tournament, and national brand campaigns for a broader reach and growing market."
        ),
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/home/tongits/about3.webp?v1",
            "CardNest Under Nexora",
            "Nexora is the most innovative and successful digital entertainment brand in the Philippines. "+
                    "Nexora owns 3 brands: CardNest, LuckyRow, and SportDeck. CardNest is the most pioneering brand that focuses on table games."
        ),
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/home/tongits/about4.webp?v1",
            "Responsible Gaming",
            "CardNest is a PAGCOR-licensed, legal, fair online casino with a diverse selection of games and interactive features. "+
                    "Please read the terms of use before registering. Clicking confirm means that you fully understand your responsibilities."
        ),
    )

/**
 * Four entries whose image URLs have no query suffix. Their texts carry line breaks: the first
 * entry ends in a blank line and the last in a trailing newline. The second entry has a
 * non-breaking space before its break, and these characters reach whatever displays the text.
 */
val mockTournamentMockTongits =
    listOf(
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/tongits/about1.webp",
            "PVP Mode Tongits Game",
            "CardNest ensures you are playing with a human opponent rather than boring and scamming AI robots on other platforms.\n"+
                    "Enjoy the strategic battles of Tongits and improve your Tongits skill. Only real players enjoy the real game!\n\n"
        ),
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/tongits/about2.webp",
            "2024 Best Tongits Match",
            "CardNest proudly held the best nationwide online-to-offline Tongits tournament, TCC 2024, CardNest Tongits Champion Cup.\u00a0\n"+
                    "CardNest invited top players to participate and may cooperate with the winners to establish a professional club."
        ),
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/tongits/about3.webp",
            "GLI Certified Guarantee",
            "GLI (Gaming Labs International) is the most authoritative and reliable online gaming fair certification agency in the world.\n"+
                    "CardNest obtains GLI certification, which ensures all games are mathematically random results, 100% fair to the players."
        ),
        TournamentMock(
            "${AppBizEnvi.baseURL}/images/tongits/about4.webp",
            "Tongits Free Bonanza",
            "CardNest holds the free-to-play online Tongits tournament, Tongits Free Bonanza. Enjoy the Tongits game any time with multiple-level players!\n"+
                    "This bonanza is fast-paced with only a few minutes to play and huge prizes as big as 10K daily.\n"
        ),
    )
