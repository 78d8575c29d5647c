/*
 * Renders a group of settings rows from a list of SettingTile values, with an optional title drawn
 * above them. SettingSection picks a corner shape for each row from its position in the list, so
 * the rows read as one rounded block, and sends each tile to the tile composable that matches its
 * subclass. All rows in a section share one surface color. The SettingTile subclasses only hold
 * text, flags, callbacks and composable slots; all drawing happens in SettingSection and the tile
 * composables.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvetro.weathermaster.core.ui.components.tiles.ActionTile
import com.pelvetro.weathermaster.core.ui.components.tiles.CategoryTile
import com.pelvetro.weathermaster.core.ui.components.tiles.DialogOption
import com.pelvetro.weathermaster.core.ui.components.tiles.DialogOptionTile
import com.pelvetro.weathermaster.core.ui.components.tiles.DialogSliderTile
import com.pelvetro.weathermaster.core.ui.components.tiles.DialogTextFieldTile
import com.pelvetro.weathermaster.core.ui.components.tiles.SingleSwitchTile
import com.pelvetro.weathermaster.core.ui.components.tiles.SwitchTile
import com.pelvetro.weathermaster.core.ui.components.tiles.TextTile
import com.pelvetro.weathermaster.core.ui.theme.ShapeRadius

/**
 * Draws every tile in order. primarySwitch replaces the position-based shapes with a pill for
 * every row, and noPadding removes the 16.dp horizontal inset around the whole column.
 */
@Composable
fun SettingSection(
    tiles: List<SettingTile>,
    title: String? = null,
    primarySwitch: Boolean = false,
    noPadding: Boolean = false,
    errorTile: Boolean = false,
    isModalOption: Boolean = false
) {


    // One background color serves every row: surfaceContainerHigh when isModalOption is set,
    // otherwise surfaceBright. It is passed down as surfaceColor or itemBgColor, depending on the
    // tile.
    val surfaceColor =
        if (isModalOption) MaterialTheme.colorScheme.surfaceContainerHigh else MaterialTheme.colorScheme.surfaceBright

    // The 2.dp spacing also separates the title from the first tile. With an empty tiles list,
    // only the title is drawn, if there is one.
    Column(
        modifier = Modifier.padding(horizontal = if (noPadding) 0.dp else 16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only null leaves out the header; an empty string still takes up a padded, blank Text.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 3.dp, top = 5.dp, bottom = 5.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
            )
        }


        tiles.forEachIndexed { index, tile ->
            val isFirst = index == 0
            // First and last positions are counted over tiles, the same list being drawn, so the
            // outer corners land on the visible ends.
            val isLast = index == tiles.lastIndex
            // A lone tile counts as both first and last. isSingle keeps it from getting corners
            // that are rounded on one end only.
            val isSingle = tiles.size == 1

            // Grouped tiles get rounded outer corners and tight inner corners
            val shape = when {
                // This branch is checked first, so primarySwitch overrides position and every tile
                // gets the full radius, whatever its index.
                primarySwitch -> RoundedCornerShape(ShapeRadius.full)
                // This must come before isFirst and isLast, since a single tile matches both. One
                // tile gets the large radius on all four corners.
                isSingle -> RoundedCornerShape(ShapeRadius.large)
                // Example with three tiles: index 0 gets large top and extraSmall bottom corners,
                // index 1 falls to else with extraSmall all round, and index 2 gets extraSmall top
                // and large bottom corners.
                isFirst -> RoundedCornerShape(
                    topStart = ShapeRadius.large,
                    topEnd = ShapeRadius.large,
                    bottomStart = ShapeRadius.extraSmall,
                    bottomEnd = ShapeRadius.extraSmall
                )
                isLast -> RoundedCornerShape(
                    topStart = ShapeRadius.extraSmall,
                    topEnd = ShapeRadius.extraSmall,
                    bottomStart = ShapeRadius.large,
                    bottomEnd = ShapeRadius.large
                )
                else -> RoundedCornerShape(ShapeRadius.extraSmall)
            }

            // Each SettingTile subclass has its own branch here, so a new subclass needs a branch
            // to appear. Parameter names differ between tiles (title or headline, shape or shapes,
            // surfaceColor or itemBgColor). The SingleSwitchTile branch is not passed the computed
            // shape.
            when (tile) {
                is SettingTile.TextTile -> TextTile(
                    title = tile.title,
                    description = tile.description,
                    leading = tile.leading,
                    shape = shape,
                    surfaceColor = surfaceColor,
                    descriptionMaxLine = tile.descriptionMaxLines
                )

                is SettingTile.CategoryTile -> CategoryTile(
                    title = tile.title,
                    description = tile.description,
                    leading = tile.leading,
                    shape = shape,
                    color = tile.color,
                    onColor = tile.onColor,
                    onClick = tile.onClick,
                    surfaceColor = surfaceColor
                )

                is SettingTile.DialogOptionTile -> DialogOptionTile(
                    title = tile.title,
                    description = tile.description,
                    options = tile.options,
                    selectedOption = tile.selectedOption,
                    onOptionSelected = tile.onOptionSelected,
                    leadingIcon = tile.leading,
                    shape = shape,
                    dialogTitle = tile.dialogTitle,
                    surfaceColor = surfaceColor
                )

                is SettingTile.ActionTile -> ActionTile(
                    headline = tile.title,
                    description = tile.description,
                    leading = tile.leading,
                    shapes = shape,
                    onClick = tile.onClick,
                    colorDesc = tile.colorDesc,
                    danger = tile.danger,
                    itemBgColor = surfaceColor,
                    selected = tile.selected,
                    trailing = tile.trailing

                )

                is SettingTile.SwitchTile -> SwitchTile(
                    checked = tile.checked,
                    onCheckedChange = tile.onCheckedChange,
                    headline = tile.title,
                    description = tile.description,
                    leading = tile.leading,
                    shapes = shape,
                    switchEnabled = tile.enabled,
                    itemBgColor = surfaceColor,

                    )


                is SettingTile.SingleSwitchTile -> SingleSwitchTile(
                    checked = tile.checked,
                    onCheckedChange = tile.onCheckedChange,
                    headline = tile.title,
                    description = tile.description,
                    leading = tile.leading,
                    switchEnabled = tile.enabled,
                    itemBgColor = surfaceColor,
                )


                is SettingTile.DialogTextFieldTile -> DialogTextFieldTile(
                    headline = tile.title,
                    description = tile.description,
                    initialText = tile.initialText,
                    onTextSubmitted = tile.onTextSubmitted,
                    leading = tile.leading,
                    placeholder = tile.placeholder,
                    placeholderTextField = tile.placeholderTextField,
                    shapes = shape,
                    itemBgColor = surfaceColor
                )


                is SettingTile.DialogSliderTile -> DialogSliderTile(
                    title = tile.title,
                    description = tile.description,
                    initialValue = tile.initialValue,
                    valueRange = tile.valueRange,
                    steps = tile.steps,
                    onValueSubmitted = tile.onValueSubmitted,
                    leading = tile.leading,
                    shape = shape,
                    isDescriptionAsValue = tile.isDescriptionAsValue,
                    dialogTitle = tile.dialogTitle,
                    labelFormatter = tile.labelFormatter,
                    surfaceColor = surfaceColor
                )

            }

        }

    }

}

/** One row of a [SettingSection]; each kind is drawn by the tile composable of the same name. */
sealed class SettingTile {
    /**
     * descriptionMaxLines defaults to Int.MAX_VALUE, which puts no cap on lines, and is forwarded
     * as descriptionMaxLine.
     */
    class TextTile(
        val title: String,
        val description: String? = null,
        val leading: (@Composable () -> Unit)? = null,
        val descriptionMaxLines: Int = Int.MAX_VALUE
    ) : SettingTile()

    /**
     * Unlike the shared surface color, color and onColor are required for each tile and passed
     * straight to CategoryTile together with onClick.
     */
    class CategoryTile(
        val title: String,
        val description: String? = null,
        val leading: (@Composable () -> Unit)? = null,
        val color: Color,
        val onColor: Color,
        val onClick: () -> Unit
    ) : SettingTile()

    /**
     * The options are typed DialogOption<String>, so selectedOption and onOptionSelected both work
     * with plain String values. dialogTitle stays null unless the caller sets it.
     */
    class DialogOptionTile(
        val title: String,
        val description: String? = null,
        val options: List<DialogOption<String>>,
        val selectedOption: String,
        val onOptionSelected: (String) -> Unit,
        val leading: (@Composable () -> Unit)? = null,
        val dialogTitle: String? = null
    ) : SettingTile()

    /**
     * title is forwarded as headline. colorDesc defaults to Color.Unspecified, while danger and
     * selected default to false and are passed through unchanged.
     */
    class ActionTile(
        val title: String,
        val description: String? = null,
        val leading: (@Composable () -> Unit)? = null,
        val onClick: () -> Unit,
        val colorDesc: Color = Color.Unspecified,
        val danger: Boolean = false,
        val selected: Boolean = false,
        val trailing: (@Composable () -> Unit)? = null
    ) : SettingTile()

    /**
     * Same fields as SingleSwitchTile; enabled is forwarded as switchEnabled and defaults to true.
     */
    class SwitchTile(
        val title: String,
        val description: String? = null,
        val leading: (@Composable () -> Unit)? = null,
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit,
        val enabled: Boolean = true
    ) : SettingTile()

    /**
     * Fields match SwitchTile. The difference is the composable it maps to, and SettingSection
     * gives it no position-based shape.
     */
    class SingleSwitchTile(
        val title: String,
        val description: String? = null,
        val leading: (@Composable () -> Unit)? = null,
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit,
        val enabled: Boolean = true
    ) : SettingTile()

    /**
     * initialText defaults to an empty string. placeholder and placeholderTextField are separate
     * required strings, forwarded under the same names to DialogTextFieldTile.
     */
    class DialogTextFieldTile(
        val title: String,
        val description: String? = null,
        val initialText: String = "",
        val onTextSubmitted: (String) -> Unit,
        val leading: (@Composable () -> Unit)? = null,
        val placeholder: String,
        val placeholderTextField: String
    ) : SettingTile()

    /**
     * steps defaults to 0. labelFormatter defaults to Float.toString, so a value of 2.5f is
     * labeled "2.5". valueRange, initialValue and isDescriptionAsValue are forwarded unchanged to
     * DialogSliderTile.
     */
    class DialogSliderTile(
        val title: String,
        val description: String? = null,
        val initialValue: Float,
        val valueRange: ClosedFloatingPointRange<Float>,
        val steps: Int = 0,
        val onValueSubmitted: (Float) -> Unit,
        val leading: (@Composable () -> Unit)? = null,
        val isDescriptionAsValue: Boolean = false,
        val dialogTitle: String? = null,
        val labelFormatter: (Float) -> String = { it.toString() }
    ) : SettingTile()
}
