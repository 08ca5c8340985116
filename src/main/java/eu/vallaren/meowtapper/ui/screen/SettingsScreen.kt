/*
 * Lets the user export a code or restore from one, driven by the states that SettingsViewModel
 * emits. SettingsScreen collects the view model's uiState, maps it to local flags and picks a
 * single overlay to show over the content list. SettingsScreenContent starts a backup directly
 * through SettingsActions. Restore first opens RestoreDialog, whose submitted text goes to
 * model.restore. The only state kept here is whether the restore dialog is open; results and
 * errors stay in the view model until model.dismiss is called.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package eu.vallaren.meowtapper.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.vallaren.meowtapper.R
import eu.vallaren.meowtapper.navigation.INavigationRouter
import eu.vallaren.meowtapper.ui.elements.StyledDialog

@Composable
fun SettingsScreen(navigationRouter: INavigationRouter) {
    // hiltViewModel returns the instance tied to the current navigation entry, so the same view
    // model and its uiState are reused across recompositions.
    val model: SettingsViewModel = hiltViewModel()
    // Remembered so the restore dialog stays open across recompositions; it is the only UI flag
    // this screen owns.
    var importDialog by remember { mutableStateOf(false) }

    // These are plain locals rather than state because they are rebuilt from uiState on every
    // recomposition. Each state sets at most one of them, so code and error are never both set.
    var isLoading = false
    var imported = false
    var code: String? = null
    var error: String? = null

    // collectAsStateWithLifecycle stops collecting while the screen is below the started lifecycle
    // state, and each new value recomposes this function. Ready leaves every flag at its default,
    // so only the content list shows.
    when (val state = model.uiState.collectAsStateWithLifecycle().value) {
        is SettingsUIState.Loading -> isLoading = true
        is SettingsUIState.Ready -> {}
        is SettingsUIState.Error -> error = state.message
        is SettingsUIState.Exported -> code = state.code
        is SettingsUIState.Imported -> {
            // Clearing importDialog here means that after the success message is dismissed, the
            // restore-dialog branch shows nothing instead of reopening the form.
            importDialog = false
            imported = true
        }
    }

    // The padding values passed to the content carry the top bar's height, so the list starts
    // below the app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.settings)) },
                navigationIcon = {
                    BackButton { navigationRouter.returnBack() }
                }
            )
        },
    ) { values ->
        SettingsScreenContent(
            values = values,
            isLoading = isLoading,
            actions = model,
            onImport = { importDialog = true },
        )

        // Only one overlay shows at a time, by priority: progress, then import success, then the
        // restore dialog, then the export code or error. Dismissing a result calls model.dismiss,
        // which leads back to the restore-dialog branch.
        if (isLoading) {
            // Blocks interaction while an export or import is running
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        } else if (imported) {
            StyledDialog(
                onDismissRequest = model::dismiss,
                buttons = {
                    TextButton(onClick = model::dismiss) {
                        Text(text = stringResource(R.string.dismiss))
                    }
                }
            ) {
                Text(text = stringResource(R.string.restore_success))
            }
        } else if (code == null && error == null) {
            // importDialog stays true when an import fails, so after the error is dismissed this
            // branch reopens the form. Its text field starts empty again because RestoreDialog
            // left composition while the error was showing.
            if (importDialog) {
                RestoreDialog(
                    onSubmit = model::restore,
                    onDismiss = { importDialog = false },
                )
            }
        } else {
            StyledDialog(
                onDismissRequest = model::dismiss,
                buttons = {
                    TextButton(onClick = model::dismiss) {
                        Text(text = stringResource(R.string.dismiss))
                    }
                }
            ) {
                // This branch runs only when code or error is non-null, so the empty-string
                // fallback is never displayed; an export code is checked first.
                Text(text = code ?: error ?: "")
            }
        }
    }
}

/**
 * Collects a restore code and hands it to onSubmit without closing itself. The caller closes it by
 * clearing importDialog once the import succeeds.
 */
@Composable
private fun RestoreDialog(
    onSubmit: (code: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Kept only while the dialog is in composition, so the typed text is lost whenever the dialog
    // is hidden.
    var code by remember { mutableStateOf("") }

    // Submit is enabled only when the text has a non-whitespace character. For example, "  " keeps
    // it disabled, while " ab " is sent as typed, without trimming.
    StyledDialog(
        onDismissRequest = onDismiss,
        buttons = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }

            Button(
                onClick = { onSubmit(code) },
                enabled = !code.isBlank(),
            ) {
                Text(text = stringResource(R.string.restore))
            }
        }
    ) {
        Text(
            text = stringResource(R.string.restore_title),
            style = MaterialTheme.typography.titleLarge,
        )
        Text(text = stringResource(R.string.restore_prompt))

        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            label = { Text(text = stringResource(R.string.code)) }
        )
    }
}

/**
 * Both action buttons are disabled while isLoading is true, so a second request can't start during
 * a running one. Backup calls actions.backup at once, whereas restore only opens the dialog
 * through onImport.
 */
@Composable
private fun SettingsScreenContent(
    values: PaddingValues,
    isLoading: Boolean,
    actions: SettingsActions,
    onImport: () -> Unit,
) {
    val handler = LocalUriHandler.current

    Column(
        modifier = Modifier.padding(values)
    ) {
        ListItem(
            headlineContent = { Text(text = stringResource(R.string.backup)) },
            supportingContent = { Text(text = stringResource(R.string.backup_desc)) },
            trailingContent = {
                OutlinedButton(
                    onClick = actions::backup,
                    enabled = !isLoading,
                ) {
                    Text(text = stringResource(R.string.backup))
                }
            }
        )

        ListItem(
            headlineContent = { Text(text = stringResource(R.string.restore)) },
            supportingContent = { Text(text = stringResource(R.string.restore_desc)) },
            trailingContent = {
                OutlinedButton(
                    onClick = onImport,
                    enabled = !isLoading,
                ) {
                    Text(text = stringResource(R.string.restore))
                }
            }
        )

        // weight(1f) gives the box all the height left in the column, and BottomStart alignment
        // pins the footer row to the bottom of the screen.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.app_name) + " v1.0",
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelLarge
                )

                // Uses the handler read from LocalUriHandler at the top of this composable,
                // because a composition local's current value can't be read inside a plain click
                // lambda.
                TextButton(onClick = { handler.openUri("https://code.example/source") }) {
                    Text(text = stringResource(R.string.gitlab))
                }
            }
        }
    }
}

@Composable
private fun BackButton(onClick: () -> Unit) {
    // Clicks are forwarded unchanged; SettingsScreen passes navigationRouter.returnBack here.
    IconButton(onClick = onClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
