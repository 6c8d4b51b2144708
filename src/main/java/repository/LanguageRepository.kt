/*
 * The list and its items are shared singletons, so a mark such as isChoose set by one screen is
 * still there when another screen reads the list.
 */
package repository

import com.ai.chat5.R
import com.ai.chat5.data.model.LanguageItem

/**
 * The app's one language catalogue. The language screens, the settings screen and the splash all
 * read and mark these same items.
 */
object LanguageRepository {
    val items: List<LanguageItem> = listOf(
        LanguageItem("en", "English", R.drawable.flag_en),
        LanguageItem("es", "Español", R.drawable.flag_es),
        LanguageItem("fr", "Français", R.drawable.flag_fr),
        LanguageItem("de", "Deutsch", R.drawable.flag_de),
        LanguageItem("pt", "Português", R.drawable.flag_pt),
        LanguageItem("hi", "हिन्दी", R.drawable.flag_hi),
        LanguageItem("ar", "العربية", R.drawable.flag_ar),
        LanguageItem("ja", "日本語", R.drawable.flag_ja),
    )
}
