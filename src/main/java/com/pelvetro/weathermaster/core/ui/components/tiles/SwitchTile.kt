/*
 * Two composables draw a settings row with a Material 3 switch at the end, whose thumb shows a
 * check icon when on and a close icon when off. The caller owns the state: neither function stores
 * it, so the switch only moves once the caller passes a new checked value. SwitchTile takes the
 * caller's shape and uses itemBgColor as the row background. SingleSwitchTile uses a fixed pill
 * shape, indents its content, and uses itemBgColor only to tint the unchecked icon.
 */
package com.pelvetro.weathermaster.core.ui.components.tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelvetro.weathermaster.R
import com.pelvetro.weathermaster.core.ui.components.Symbol

@Composable
fun SwitchTile(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    headline: String,
    description: (String)? = null,
    leading: (@Composable () -> Unit)? = null,
    shapes: RoundedCornerShape,
    switchEnabled: Boolean = true,
    itemBgColor: Color,

    ) {

    // When switchEnabled is false, the bare Modifier adds no click handler, so tapping the row
    // does nothing, just like the disabled switch.
    val rowModifier = if (switchEnabled) {
        Modifier.clickable {
            // A row tap reports the opposite of the current value, for example true becomes false.
            onCheckedChange(!checked)
        }
    } else {
        Modifier
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shapes
    ) {
        // Setting containerColor to itemBgColor paints the row background inside the Surface,
        // which clips it to shapes.
        ListItem(
            headlineContent = { Text(headline) },
            modifier = rowModifier,
            supportingContent = { description?.let { Text(it) } },
            leadingContent = leading,
            trailingContent = {
                Switch(
                    checked = checked,
                    onCheckedChange = {
                        if (checked != it) {
                            // This guard drops callbacks that would report the value the row
                            // already holds.
                            onCheckedChange(it)
                        }
                    },

                    thumbContent = if (checked) {
                        {
                            // Both icons use SwitchDefaults.IconSize so they fit inside the thumb.
                            Symbol(
                                res = R.drawable.check_24px,
                                iconSize = SwitchDefaults.IconSize
                            )
                        }
                    } else {
                        {
                            Symbol(
                                res = R.drawable.close_24px,
                                iconSize = SwitchDefaults.IconSize
                            )
                        }
                    },
                    enabled = switchEnabled

                )
            },
            colors = ListItemDefaults.colors(containerColor = itemBgColor)
        )
    }

}


@Composable
fun SingleSwitchTile(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    headline: String,
    description: (String)? = null,
    leading: (@Composable () -> Unit)? = null,
    switchEnabled: Boolean = true,
    itemBgColor: Color
) {

    val rowModifier = if (switchEnabled) {
        Modifier.clickable {
            onCheckedChange(!checked)
        }
    } else {
        Modifier
    }
    // The fixed 50.dp corner radius gives a pill shape whatever the caller passes.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(50.dp)
    ) {
        // The padding comes after clickable, so the 10.dp start inset still lies inside the
        // tappable area.
        ListItem(
            headlineContent = { Text(headline) },
            modifier = rowModifier.padding(start = 10.dp),
            supportingContent = { description?.let { Text(it) } },
            leadingContent = leading,
            trailingContent = {
                Switch(
                    checked = checked,
                    onCheckedChange = {
                        if (checked != it) {
                            onCheckedChange(it)
                        }
                    },

                    thumbContent = if (checked) {
                        {
                            Symbol(
                                res = R.drawable.check_24px,
                                iconSize = SwitchDefaults.IconSize
                            )
                        }
                    } else {
                        {
                            // Only the unchecked icon is tinted with itemBgColor. The row keeps
                            // the ListItemDefaults colors because none are passed.
                            Symbol(
                                res = R.drawable.close_24px,
                                tint = itemBgColor,
                                iconSize = SwitchDefaults.IconSize
                            )
                        }
                    },
                    enabled = switchEnabled

                )
            },
        )
    }

}
