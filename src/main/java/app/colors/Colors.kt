package app.colors

import androidx.compose.ui.graphics.Color

/**
 * The app's colours (Colors.java holds the same values as raw longs, which Kotlin callers can't
 * use as Color): colorA..colorT, and the names the screens read, each one of them.
 */
object Colors {
    val colorA = Color(0xff00d160)
    val colorB = Color(0xff00d160)
    val colorC = Color(0xff111111)
    val colorD = Color(0x99000000)
    val colorE = Color(0x4d00d160)
    val colorF = Color(0xff1c1c1d)
    val colorG = Color(0xff2c2c2e)
    val colorH = Color(0xffff453a)
    val colorI = Color(0xffb4d100)
    val colorJ = Color(0xffffc803)
    val colorK = Color(0xffff9f0a)
    val colorL = Color(0xff007aff)
    val colorM = Color(0x1affffff)
    val colorN = Color(0x33ffffff)
    val colorO = Color(0x66ffffff)
    val colorP = Color(0x4dffffff)
    val colorQ = Color(0x99ffffff)
    val colorR = Color(0xccffffff)
    val colorS = Color(0xff606061)
    val colorT = Color(0xff262626)

    val screenBackground = colorC
    val cardBackground = colorF
    val headerBackground = colorF
    val imageBackground = colorT
    val tagBackground = colorG
    val stepBackground = colorG
    val buttonBackground = colorG
    val divider = colorM
    val chipBorder = colorO
    val chipSelected = colorA
    val iconTint = colorQ
    val trailingIconTint = colorQ
    val expandIcon = colorQ
    val linkText = colorL
    val hintColor = colorO
    val highlightedHintColor = colorR
    val searchHint = colorO
    val searchPlaceholder = colorO
    val textDisabled = colorS
    val disabledTextColor = colorS
    val radioUnselected = colorS
    val answerSelected = colorE
    val answerBorder = colorG
    val noRiskColor = colorA
    val moderateRiskColor = colorK
    val highRiskColor = colorH
    val scoreLevel1 = colorH
    val scoreLevel2 = colorK
    val scoreLevel3 = colorI
    val scoreLevel4 = colorA
    val scoreLevelDefault = colorS
}

val selectedItemColor = Colors.colorA
val bottomBarBackgroundColor = Colors.colorF
val SecondaryTextColor = Colors.colorQ
val infoColor = Colors.colorL
val alertColor = Colors.colorH
val colorS = Colors.colorS
val ScoreVeryGoodColor = Colors.colorA
val ScoreGoodColor = Colors.colorI
val ScoreAverageColor = Colors.colorJ
val ScorePoorColor = Colors.colorK
val ScoreBadColor = Colors.colorH
val AccentColor = Colors.colorA
val Background = Colors.colorC
val ContentBackground = Colors.colorC
val CardBackgroundColor = Colors.colorF
val DialogBackground = Colors.colorF
val FirstPageIndicatorColor = Colors.colorA
val SecondPageIndicatorColor = Colors.colorK
val ThirdPageIndicatorColor = Colors.colorI
val FourthPageIndicatorColor = Colors.colorJ
