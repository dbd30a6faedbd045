/*
 * Defines the app's Compose colour palette as 0xAARRGGBB literals. Role names and file-level
 * values follow, and each is just an alias of one base colour. The alpha byte encodes the opacity
 * in the names. For example, 0x99 is 153/255, about 60%, for black60 and white60; 0x4d is 77/255,
 * about 30%; and 0x1a is 26/255, about 10%.
 */
package app.colors

import androidx.compose.ui.graphics.Color

/**
 * The app's colours (Colors.java holds the same values as raw longs, which Kotlin callers can't
 * use as Color): the base colours, named by hue and opacity, and the names the screens read, each
 * one of them.
 */
object Colors {
    val primaryGreen = Color(0xff00d160)
    /**
     * Holds the same value as primaryGreen but is a separate property, so changing primaryGreen
     * leaves this one unchanged.
     */
    val secondaryGreen = Color(0xff00d160)
    val nearBlack = Color(0xff111111)
    val black60 = Color(0x99000000)
    /**
     * Same RGB as primaryGreen at about 30% alpha, used below for selected answers.
     */
    val green30 = Color(0x4d00d160)
    val darkGray = Color(0xff1c1c1d)
    val gray = Color(0xff2c2c2e)
    val red = Color(0xffff453a)
    val lime = Color(0xffb4d100)
    val yellow = Color(0xffffc803)
    val orange = Color(0xffff9f0a)
    val blue = Color(0xff007aff)
    val white10 = Color(0x1affffff)
    val white20 = Color(0x33ffffff)
    val white40 = Color(0x66ffffff)
    val white30 = Color(0x4dffffff)
    val white60 = Color(0x99ffffff)
    val white80 = Color(0xccffffff)
    val midGray = Color(0xff606061)
    val charcoal = Color(0xff262626)

    /**
     * Each role copies its base colour's value. Retuning a role means pointing it at a different
     * base colour, and several roles share one colour, such as white40 for the hints and chip
     * border.
     */
    val screenBackground = nearBlack
    val cardBackground = darkGray
    val headerBackground = darkGray
    val imageBackground = charcoal
    val tagBackground = gray
    val stepBackground = gray
    val buttonBackground = gray
    val divider = white10
    val chipBorder = white40
    val chipSelected = primaryGreen
    val iconTint = white60
    val trailingIconTint = white60
    val expandIcon = white60
    val linkText = blue
    val hintColor = white40
    val highlightedHintColor = white80
    val searchHint = white40
    val searchPlaceholder = white40
    val textDisabled = midGray
    val disabledTextColor = midGray
    val radioUnselected = midGray
    val answerSelected = green30
    val answerBorder = gray
    val noRiskColor = primaryGreen
    val moderateRiskColor = orange
    val highRiskColor = red
    /**
     * Levels 1 to 4 run from red through orange and lime to green. Any other level is meant to use
     * scoreLevelDefault.
     */
    val scoreLevel1 = red
    val scoreLevel2 = orange
    val scoreLevel3 = lime
    val scoreLevel4 = primaryGreen
    val scoreLevelDefault = midGray
}

/**
 * These top-level values live outside the object, and reading any of them initialises Colors
 * first. midGray here is a separate file-level value with the same name as the member.
 */
val selectedItemColor = Colors.primaryGreen
val bottomBarBackgroundColor = Colors.darkGray
val SecondaryTextColor = Colors.white60
val infoColor = Colors.blue
val alertColor = Colors.red
val midGray = Colors.midGray
val ScoreVeryGoodColor = Colors.primaryGreen
val ScoreGoodColor = Colors.lime
val ScoreAverageColor = Colors.yellow
val ScorePoorColor = Colors.orange
val ScoreBadColor = Colors.red
val AccentColor = Colors.primaryGreen
val Background = Colors.nearBlack
val ContentBackground = Colors.nearBlack
val CardBackgroundColor = Colors.darkGray
val DialogBackground = Colors.darkGray
val FirstPageIndicatorColor = Colors.primaryGreen
val SecondPageIndicatorColor = Colors.orange
val ThirdPageIndicatorColor = Colors.lime
val FourthPageIndicatorColor = Colors.yellow
