/*
 * Declares a shared palette of top-level Compose Color constants, each built from a 32-bit ARGB
 * hex literal. The first byte of each literal is alpha, and the next three are red, green and
 * blue. Most names carry the RGB digits, and semantic names sit beside them. Each val is
 * independent, so callers just import and read them.
 */
package com.talleren.designsystem

import androidx.compose.ui.graphics.Color

val Color_7D7888 = Color(0xFF7D7888)

val Color_232128 = Color(0xFF232128)

val Color_403C48 = Color(0xFF403C48)

val Color_FFDF5F = Color(0xFFFFDF5F)

val Color_FF3300 = Color(0xFFFF3300)

val Color_FFBE5C = Color(0xFFFFBE5C)

/**
 * The leading 0x80 alpha (128 of 255, about 50 percent) makes this translucent, though the name
 * shows only the RGB digits; Color_FFAC11 below does the same.
 */
val Color_FFF0C6 = Color(0x80FFF0C6)

val Color_FFAC11 = Color(0x80FFAC11)

val Color_E95505 = Color(0xFFE95505)

val Color_27252b = Color(0xFF27252b)

val Color_FFD17C = Color(0xFFFFD17C)

val Color_FF9F40 = Color(0xFFFF9F40)

val Color_FFBA59 = Color(0xFFFFBA59)

val Color_FF8737 = Color(0xFFFF8737)

val Color_B9B3C8 = Color(0xFFB9B3C8)

val Color_16141B = Color(0xFF16141B)

val Color_6B6676 = Color(0xFF6B6676)

val Color_2E2C33 = Color(0xFF2E2C33)

val Color_979599 = Color(0xFF979599)

val Color_333038 = Color(0xFF333038)

val Color_252328 = Color(0xFF252328)

val Color_2F2C34 = Color(0xFF2F2C34)

val Color_3B3740 = Color(0xFF3B3740)

val Color_3B3741 = Color(0xFF3B3741)

val Color_4B4652 = Color(0xFF4B4652)

val Color_5A5461 = Color(0xFF5A5461)

val Color_57E142 = Color(0xFF57E142)

val Color_FF6D4C = Color(0xFFFF6D4C)

val Color_2C2931 = Color(0xFF2C2931)

val Color_322F37 = Color(0xFF322F37)

val Color_999999 = Color(0xFF999999)

val Color_1B181E = Color(0xFF1B181E)

val Color_494551 = Color(0xFF322F37)

val Color_A59FB3 = Color(0xFFA59FB3)

val Color_CEC7D8 = Color(0xFFCEC7D8)

/**
 * Here the name's leading 80 is the alpha byte, so this is white at about 50 percent opacity.
 */
val Color_80FFFFFF = Color(0x80FFFFFF)

val Color_312F36 = Color(0xFF312F36)

val Color_FFCD63 = Color(0xFFFFCD63)

/**
 * Several semantic names repeat hex-named values as separate vals (Gray and NightBackground equal
 * Color_252328, LightGray2 equals Color_7D7888, GrayText equals Color_999999), so editing one
 * leaves its twin unchanged.
 */
val DirtyWhite = Color(0xFFE5E7EB)

val Gray = Color(0xFF252328)

val LightGray = Color(0xFF4B4751)

val LightGray2 = Color(0xFF7D7888)

/**
 * Alpha 0xF0 is 240 of 255, about 94 percent opacity.
 */
val LighterGray = Color(0xF0322F37)

val GrayText = Color(0xFF999999)

/**
 * 0xFFFFDF5F is a Long literal; toInt keeps its low 32 bits as a negative Int with the same ARGB
 * bits, so the Int overload gives the same color as the Long form.
 */
val Yellow = Color(0xFFFFDF5F.toInt())

val DarkerYellow = Color(0xFFFEAA49)

/**
 * Same Int route as Yellow; the result matches Color_FF6533.
 */
val Orange = Color(0xFFFF6533.toInt())

/**
 * Fully opaque, unlike Color_FFAC11, which shares the RGB digits but has alpha 0x80.
 */
val Gold = Color(0xFFFFAC11)

/**
 * Alpha 0x70 is 112 of 255, about 44 percent, over the same RGB as DarkBackground.
 */
val SeeThrough_BG = Color(0x70212121)

val DarkBackground = Color(0xFF212121)

val NightBackground = Color(0xFF252328)

val DialogBackground = Color(0xFF282828)

val YellowWarning = Color(0xFFFFC700)

val activeGreen = Color(0xFF0CC118)

val TextFieldContainerColor = Color(0xFF2A272E)

val Color_37333E = Color(0xFF37333E)

val Color_3D3A46 = Color(0xFF3D3A46)

val Color_4C4953 = Color(0xFF4C4953)

val Color_373737 = Color(0xFF373737)

val Color_4B464F = Color(0xFF4B464F)

val Color_BCB8C5 = Color(0xFFBCB8C5)

val Color_645E6D = Color(0xFF645E6D)

val Color_433E4A = Color(0xFF433E4A)

val Color_312F37 = Color(0xFF312F37)

val Color_302C37 = Color(0xFF302C37)

val Color_4F4958 = Color(0xFF4F4958)

val Color_232228 = Color(0xFF232228)

val Color_635D5D = Color(0xFF635D5D)

val Color_403B48 = Color(0xFF403B48)

val Color_37333D = Color(0xFF37333D)

val Color_37343D = Color(0xFF37343D)

val Color_FFB754 = Color(0xFFFFB754)

val Color_FF6533 = Color(0xFFFF6533)

val Color_FFC972 = Color(0xFFFFC972)

val Color_D6BC9A = Color(0xFFD6BC9A)

/**
 * In this block, each On value is opaque black or white.
 */
val PrimaryColor = Color(0xFF6200EE)

val PrimaryLightColor = Color(0xFFBB86FC)

val PrimaryDarkColor = Color(0xFF3700B3)

val SecondaryColor = Color(0xFF03DAC5)

val SurfaceColor = Color(0xFFFFFFFF)

val ErrorColor = Color(0xFFB00020)

val OnPrimaryColor = Color(0xFFFFFFFF)

val OnSecondaryColor = Color(0xFF000000)

val OnSurfaceColor = Color(0xFF000000)

val OnErrorColor = Color(0xFFFFFFFF)

/**
 * These repeat Color_16141B and Color_B9B3C8 as separate values.
 */
val RewardBackgroundItemColor = Color(0xFF16141B)

val RewardTitleColor = Color(0xFFB9B3C8)

val Color_8A8299 = Color(0xFF8A8299)

val Color_80534E5C = Color(0x80534E5C)

val Color_ADA7B7 = Color(0xFFADA7B7)

val Color_1B1B1E = Color(0xFF1B1B1E)

val Color_C3AA87 = Color(0xFFC3AA87)

val Color_FEAA49 = Color(0xFFFEAA49)

val Color_232020 = Color(0xFF232020)

val Color_342C20 = Color(0xFF342C20)

val Color_1F1D22 = Color(0xFF1F1D22)

/**
 * The 0x is part of the identifier; the value is black at alpha 0x80.
 */
val Color_0x80000000 = Color(0x80000000)

val Color_C8C2CD = Color(0xFFC8C2CD)

val Color_A397B3 = Color(0xFFA397B3)

val Color_585260 = Color(0xFF585260)

val Color_524D59 = Color(0xFF524D59)

val Color_7A7285 = Color(0xFF7A7285)

val Color_F4AF53 = Color(0xFFF4AF53)

val Color_4A3236 = Color(0xFF4A3236)

val Color_B9660D = Color(0xFFB9660D)

val Color_FCD250 = Color(0xFFFCD250)

val Color_FDB756 = Color(0xFFFDB756)

val Color_F78336 = Color(0xFFF78336)

val Color_FEC96D = Color(0xFFFEC96D)

val Color_FD8756 = Color(0xFFFD8756)

val Color_413b48 = Color(0xFF413B48)

val Color_222028 = Color(0xFF222028)

/**
 * Low-alpha tints: 0x32 is 50 of 255, about 20 percent, and 0x66 is 102 of 255, 40 percent.
 */
val Color_32E5862A = Color(0x32E5862A)

val Color_66E2AA03 = Color(0x66E2AA03)

val Color_32D56923 = Color(0x32D56923)

val Color_66D77334 = Color(0x66D77334)

val Color_FEA64E = Color(0xFFFEA64E)

val Color_FF8308 = Color(0xFFFF8308)

val Color_FFD451 = Color(0xFFFFD451)

val Color_4EFF45 = Color(0xFF4EFF45)

val Color_04A529 = Color(0xFF04A529)

val Color_423E4A = Color(0xFF423E4A)

val Color_545058 = Color(0xFF545058)

val Color_635D68 = Color(0xFF635D68)

val Color_4C4753 = Color(0xFF4C4753)

val Color_FFE9C0 = Color(0xFFFFE9C0)

val Color_F0BB73 = Color(0xFFF0BB73)

val Color_FFF1D0 = Color(0xFFFFF1D0)

val Color_FFDE95 = Color(0xFFFFDE95)

val Color_404040 = Color(0xFF404040)

val Color_4E4851 = Color(0xFF4E4851)

val Color_CBC8D4 = Color(0xFFCBC8D4)

/**
 * Alpha 0x96 is 150 of 255, about 59 percent.
 */
val Color_96756E82 = Color(0x96756E82)

val Color_963F3B46 = Color(0x963F3B46)

val Color_C7809E = Color(0xFFC7B09E)

val Color_41352C = Color(0xFF41352C)

val Color_C08B69 = Color(0xFFC08B69)
