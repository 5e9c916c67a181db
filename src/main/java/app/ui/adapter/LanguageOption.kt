/*
 * Lists each language the app offers with its flag drawable and display name string, keyed by a
 * "language,country" code. English, Portuguese and Spanish each appear twice with different
 * countries, so the code, not the language alone, tells entries apart. Entry order is the ordinal
 * order and the order values() returns.
 */
package app.ui.adapter

import app.resources2.DrawableIds
import app.resources2.StringIds

/**
 * The app languages the language screen offers. code is "language,country" as
 * SystemUtils.createLocalizedContext reads it and as it is stored under key_code_language.
 */
enum class LanguageOption(val code: String, val iconRes: Int, val titleRes: Int) {
    /**
     * In "en,US" the part before the comma is the language and the part after it the country;
     * every code here has exactly one comma.
     */
    ENGLISH_US("en,US", DrawableIds.ic_america, StringIds.language_america),
    ENGLISH_GB("en,GB", DrawableIds.ic_england, StringIds.language_england),
    ARABIC("ar,SA", DrawableIds.img_arabic_flag, StringIds.language_arabic),
    PORTUGUESE_BR("pt,BR", DrawableIds.ic_brazil, StringIds.language_brazil),
    PORTUGUESE_PT("pt,PT", DrawableIds.ic_portugal, StringIds.language_portugal),
    ZH_CN("zh,CN", DrawableIds.ic_china, StringIds.language_china),
    DANISH("da,DK", DrawableIds.img_denmark_flag, StringIds.language_danish),
    DUTCH("nl,NL", DrawableIds.img_netherlands_flag, StringIds.language_dutch),
    /**
     * The language part is not always two letters: fil here has three.
     */
    FILIPINO("fil,PH", DrawableIds.img_philippines_flag, StringIds.language_filipino),
    FINNISH("fi,FI", DrawableIds.img_finland_flag, StringIds.language_finnish),
    FRENCH("fr,FR", DrawableIds.ic_france, StringIds.language_france),
    GERMAN("de,DE", DrawableIds.ic_germany, StringIds.language_germany),
    HINDI("hi,IN", DrawableIds.ic_india, StringIds.language_india),
    /**
     * "in" is the older ISO 639 code for Indonesian, the form java.util.Locale has long used for
     * it, rather than "id".
     */
    INDONESIAN("in,ID", DrawableIds.img_indonesia_flag, StringIds.language_indonesia),
    ITALIAN("it,IT", DrawableIds.ic_italy, StringIds.language_italy),
    JA_JP("ja,JP", DrawableIds.ic_japan, StringIds.language_japan),
    KOREAN("ko,KR", DrawableIds.ic_korea, StringIds.language_korea),
    MALAY("ms,MY", DrawableIds.img_jalurgemilang_flag, StringIds.language_malaysia),
    SPANISH_MX("es,MX", DrawableIds.ic_mexico, StringIds.language_mexico),
    SPANISH("es,ES", DrawableIds.ic_spain, StringIds.language_spain),
    NORWEGIAN("nb,NO", DrawableIds.img_norway_flag, StringIds.language_norwegian),
    POLISH("pl,PL", DrawableIds.img_poland_flag, StringIds.language_polish),
    SWEDISH("sv,SE", DrawableIds.img_sweden_flag, StringIds.language_swedish),
    THAI("th,TH", DrawableIds.img_tai_flag, StringIds.language_thai),
    TURKISH("tr,TR", DrawableIds.img_turkey_flag, StringIds.language_turkish),
    VIETNAMESE("vi,VN", DrawableIds.img_vietnam_flag, StringIds.language_vietnamese)
}
