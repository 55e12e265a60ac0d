package com.talleren.designsystem.utils

/**
 * Every field has a default, so TournamentMock() builds a complete sample item. text holds two
 * paragraphs joined by a newline, long enough to wrap across many lines.
 */
data class TournamentMock(
    val imageUrl: String = "https://images.example/30fa748e970f4cb48275584e39ed5337",
    val title: String = "Title here",
    val text: String = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus lacinia odio vitae vestibulum vestibulum. Cras venenatis euismod malesuada. Curabitur vel sem at justo tempor ultrices. Proin egestas, libero id bibendum interdum, nulla eros commodo turpis, at bibendum sem velit non arcu. Etiam sollicitudin massa ac risus laoreet interdum. Nulla convallis ullamcorper mi, non pretium augue bibendum sit amet. Praesent rutrum tortor sit amet nisi feugiat, ac laoreet quam pulvinar. Donec efficitur congue ipsum, a vestibulum turpis tincidunt in.\n" +
            "Aenean commodo, lorem eget scelerisque scelerisque, metus orci cursus justo, eu cursus lorem felis vel libero. Aliquam erat volutpat. Sed commodo dignissim ligula, ac mollis arcu efficitur vel. Pellentesque vitae felis justo. Maecenas eget tincidunt augue. Duis vehicula erat a elit ultricies gravida. Vivamus volutpat leo a mi iaculis, nec vulputate metus ultricies.",
)
