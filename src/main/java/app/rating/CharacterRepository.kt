/*
 * Builds every model once, when the object is first touched, and hands the same list instances to
 * all callers. tabCharacters and categories reuse the character objects, so a character listed in
 * two tabs is the very same instance in both.
 */
package app.rating

import com.ai.chat5.R
import com.ai.chat5.data.model.FeatureModel
import com.ai.chat5.ui.categories.model.CategoriesModel
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.home.model.HomeTabConfig
import com.ai.chat5.ui.home.model.HomeTabType

/**
 * The app's catalogue: every character (texts and avatar as resource ids), the interests of the
 * feature screens, the home tabs with the characters each one lists, and the categories, one per role.
 */
object CharacterRepository {

    /**
     * Arguments in order: id, a number, avatar drawable, name string, role string, a flag, then
     * the introduce, story and opening strings and three suggested strings; ids run 1 to 12 in
     * declaration order.
     */
    private val emma = CharacterModel(
        1, 1547, R.drawable.avatar_emma, R.string.character_emma_name, R.string.teacher, false,
        R.string.character_emma_introduce, R.string.character_emma_story, R.string.character_emma_opening,
        R.string.character_emma_suggested1, R.string.character_emma_suggested2, R.string.character_emma_suggested3,
    )
    /**
     * Same role string as emma, so distinct puts both in one category.
     */
    private val lucas = CharacterModel(
        2, 1894, R.drawable.avatar_lucas, R.string.character_lucas_name, R.string.teacher, true,
        R.string.character_lucas_introduce, R.string.character_lucas_story, R.string.character_lucas_opening,
        R.string.character_lucas_suggested1, R.string.character_lucas_suggested2, R.string.character_lucas_suggested3,
    )
    private val nora = CharacterModel(
        3, 2241, R.drawable.avatar_nora, R.string.character_nora_name, R.string.teacher, false,
        R.string.character_nora_introduce, R.string.character_nora_story, R.string.character_nora_opening,
        R.string.character_nora_suggested1, R.string.character_nora_suggested2, R.string.character_nora_suggested3,
    )
    /**
     * The first character with the doctor role, which makes doctor category 1.
     */
    private val sophia = CharacterModel(
        4, 2588, R.drawable.avatar_sophia, R.string.character_sophia_name, R.string.doctor, false,
        R.string.character_sophia_introduce, R.string.character_sophia_story, R.string.character_sophia_opening,
        R.string.character_sophia_suggested1, R.string.character_sophia_suggested2, R.string.character_sophia_suggested3,
    )
    private val daniel = CharacterModel(
        5, 2935, R.drawable.avatar_daniel, R.string.character_daniel_name, R.string.doctor, true,
        R.string.character_daniel_introduce, R.string.character_daniel_story, R.string.character_daniel_opening,
        R.string.character_daniel_suggested1, R.string.character_daniel_suggested2, R.string.character_daniel_suggested3,
    )
    private val ethan = CharacterModel(
        6, 3282, R.drawable.avatar_ethan, R.string.character_ethan_name, R.string.doctor, true,
        R.string.character_ethan_introduce, R.string.character_ethan_story, R.string.character_ethan_opening,
        R.string.character_ethan_suggested1, R.string.character_ethan_suggested2, R.string.character_ethan_suggested3,
    )
    /**
     * The first detective, making detective category 2.
     */
    private val arthur = CharacterModel(
        7, 3629, R.drawable.avatar_arthur, R.string.character_arthur_name, R.string.detective, true,
        R.string.character_arthur_introduce, R.string.character_arthur_story, R.string.character_arthur_opening,
        R.string.character_arthur_suggested1, R.string.character_arthur_suggested2, R.string.character_arthur_suggested3,
    )
    /**
     * Although listed after arthur, clara joins the doctor category behind ethan, because distinct
     * keeps the first position of each role and filter keeps list order.
     */
    private val clara = CharacterModel(
        8, 3976, R.drawable.avatar_clara, R.string.character_clara_name, R.string.doctor, false,
        R.string.character_clara_introduce, R.string.character_clara_story, R.string.character_clara_opening,
        R.string.character_clara_suggested1, R.string.character_clara_suggested2, R.string.character_clara_suggested3,
    )
    private val victor = CharacterModel(
        9, 4323, R.drawable.avatar_victor, R.string.character_victor_name, R.string.detective, true,
        R.string.character_victor_introduce, R.string.character_victor_story, R.string.character_victor_opening,
        R.string.character_victor_suggested1, R.string.character_victor_suggested2, R.string.character_victor_suggested3,
    )
    /**
     * The first chef, making chef category 3, the last.
     */
    private val marco = CharacterModel(
        10, 4670, R.drawable.avatar_marco, R.string.character_marco_name, R.string.chef, true,
        R.string.character_marco_introduce, R.string.character_marco_story, R.string.character_marco_opening,
        R.string.character_marco_suggested1, R.string.character_marco_suggested2, R.string.character_marco_suggested3,
    )
    private val yuki = CharacterModel(
        11, 5017, R.drawable.avatar_yuki, R.string.character_yuki_name, R.string.chef, false,
        R.string.character_yuki_introduce, R.string.character_yuki_story, R.string.character_yuki_opening,
        R.string.character_yuki_suggested1, R.string.character_yuki_suggested2, R.string.character_yuki_suggested3,
    )
    private val lena = CharacterModel(
        12, 5364, R.drawable.avatar_lena, R.string.character_lena_name, R.string.chef, false,
        R.string.character_lena_introduce, R.string.character_lena_story, R.string.character_lena_opening,
        R.string.character_lena_suggested1, R.string.character_lena_suggested2, R.string.character_lena_suggested3,
    )

    /**
     * Kotlin initialises object properties top to bottom, so the private characters above must
     * stay declared before this list and the tab map that use them, or those would hold nulls. The
     * order here fixes categories: 0 teacher (emma, lucas, nora), 1 doctor (sophia, daniel, ethan,
     * clara), 2 detective (arthur, victor), 3 chef (marco, yuki, lena).
     */
    val characters: List<CharacterModel> =
        listOf(emma, lucas, nora, sophia, daniel, ethan, arthur, clara, victor, marco, yuki, lena)

    /** The interest tiles; the feature screens toggle isSelected on these items. */
    val features: List<FeatureModel> = listOf(
        R.drawable.feature_1, R.drawable.feature_2, R.drawable.feature_3,
        R.drawable.feature_4, R.drawable.feature_5, R.drawable.feature_6,
        R.drawable.feature_7, R.drawable.feature_8, R.drawable.feature_9,
    ).map { FeatureModel(it) }

    /**
     * Ten tabs, each with an emoji drawable and a label string; every HomeTabType listed here has
     * a matching entry in tabCharacters, so a lookup by one of these types finds a list.
     */
    val tabs: List<HomeTabConfig> = listOf(
        HomeTabConfig(HomeTabType.MYTH, R.drawable.emoji_tab_myth, R.string.tab_myth),
        HomeTabConfig(HomeTabType.YANDERE, R.drawable.emoji_tab_yandere, R.string.tab_yandere),
        HomeTabConfig(HomeTabType.ROOMIES, R.drawable.emoji_tab_roomies, R.string.tab_roomies),
        HomeTabConfig(HomeTabType.CRUSH, R.drawable.emoji_tab_crush, R.string.tab_crush),
        HomeTabConfig(HomeTabType.CAMPUS, R.drawable.emoji_tab_campus, R.string.tab_campus),
        HomeTabConfig(HomeTabType.LGBT, R.drawable.emoji_tab_lgbt, R.string.tab_lgbt),
        HomeTabConfig(HomeTabType.MULTI, R.drawable.emoji_tab_multi, R.string.tab_multi),
        HomeTabConfig(HomeTabType.CUTIES, R.drawable.emoji_tab_cuties, R.string.tab_cuties),
        HomeTabConfig(HomeTabType.IDOL, R.drawable.emoji_tab_idol, R.string.tab_idol),
        HomeTabConfig(HomeTabType.VALENTINE, R.drawable.emoji_tab_valentine, R.string.tab_valentine),
    )

    /**
     * A character may sit in several tabs: emma is in CRUSH and CAMPUS, lena in ROOMIES and LGBT.
     * mapOf keeps insertion order, and get on a type with no entry would give null; each list
     * holds two or three characters, so no tab is empty.
     */
    val tabCharacters: Map<HomeTabType, List<CharacterModel>> = mapOf(
        HomeTabType.MYTH to listOf(arthur, clara),
        HomeTabType.YANDERE to listOf(sophia, yuki),
        HomeTabType.ROOMIES to listOf(marco, lena),
        HomeTabType.CRUSH to listOf(emma, daniel),
        HomeTabType.CAMPUS to listOf(emma, lucas, nora),
        HomeTabType.LGBT to listOf(victor, lena),
        HomeTabType.MULTI to listOf(arthur, clara, victor),
        HomeTabType.CUTIES to listOf(yuki, nora),
        HomeTabType.IDOL to listOf(lucas, ethan),
        HomeTabType.VALENTINE to listOf(daniel, sophia),
    )

    /** One category per role, in the order the roles first appear in [characters]. */
    val categories: List<CategoriesModel> = characters.map { it.role }.distinct().mapIndexed { index, role ->
        CategoriesModel(index, role, characters.filter { it.role == role })
    }
}
