/*
 * An icon-only back button: a tooltip-wrapped IconButton that calls navigateUp on the given
 * controller and leaves the back-stack handling to NavController.
 */
package com.pelvetro.weathermaster.core.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.pelvetro.weathermaster.R

/** Top-bar back button: returns to the previous route. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun NavigateUpBtn(navController: NavController) {
    // The same fixed literal serves as the tooltip text and as the icon's screen-reader
    // description.
    Tooltip("Navigate up") {
        IconButton(onClick = { navController.navigateUp() }, shapes = IconButtonDefaults.shapes()) {
            Icon(painterResource(R.drawable.arrow_back_24px), contentDescription = "Navigate up")
        }
    }
}
