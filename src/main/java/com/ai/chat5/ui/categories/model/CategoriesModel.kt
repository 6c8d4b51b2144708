/*
 * Holds a category's id, integer title and its characters.
 */
package com.ai.chat5.ui.categories.model

import com.ai.chat5.ui.character.model.CharacterModel

data class CategoriesModel (val id: Int, val title: Int, val items: List<CharacterModel>)
