/*
 * Renders the chat history screen with Compose. It reads selection mode, the chat list and the
 * empty flag from the view model, then shows either the empty-state text or a list of chat rows.
 * Each row sends a tap to the check or open callback depending on selection mode. A long press or
 * the more button stores the chat in `selectedChat` and opens the options sheet. From the sheet,
 * delete goes to the caller's callback, and rename opens a title dialog whose result goes to
 * `vm.renameChat`.
 */
package app.history

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.HistoryChatModel
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.ChatHistoryViewModel
import app.theme.AppColors
import app.theme.AppTextStyles

/**
 * Clickable row with a leading icon and a label, both drawn in [tint].
 */
@Composable
fun ChatHistoryHeader(
    @DrawableRes icon: Int,
    text: String,
    tint: Color = MaterialTheme.colorScheme.onSecondary,
    onClick: () -> Unit,
) {
    // The whole 56dp row is the click target, so taps on the icon, the label or the gap between
    // them all call `onClick`.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description and uses the same `tint` as the label, so the two
        // always share one colour.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = tint,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            color = tint,
            style = AppTextStyles.actionLabel,
        )
    }
}

/**
 * Full-screen content shown while the history is empty.
 */
@Composable
fun ChatHistoryHost(modifier: Modifier = Modifier) {
    // Only the fixed text is centred in the full available space.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = "No chats yet",
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Bottom sheet with the actions available for a single chat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatHistoryTopBar(
    onDismissRequest: () -> Unit = {},
    onRename: () -> Unit = {},
    onDelete: () -> Unit = {},
) {
    // The sheet calls `onDismissRequest` on a swipe-down or a scrim tap. The Rename and Delete
    // rows only call their own callbacks, so the caller must clear the state that keeps this sheet
    // shown.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        containerColor = MaterialTheme.colorScheme.secondary,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            ChatHistoryHeader(
                icon = android.R.drawable.ic_menu_edit,
                text = "Rename",
                onClick = onRename,
            )
            ChatHistoryHeader(
                icon = android.R.drawable.ic_menu_delete,
                text = "Delete",
                onClick = onDelete,
            )
        }
    }
}

/**
 * Screen state holder: the sheet and the rename dialog both read the same `selectedChat`, which
 * the row callbacks set and the dismiss lambdas clear.
 */
@Composable
fun ChatHistoryScreen(
    vm: ChatHistoryViewModel,
    onChatCheck: (HistoryChatModel.Chat) -> Unit,
    onChatClick: (HistoryChatModel.Chat) -> Unit,
    onSingleDelete: (HistoryChatModel.Chat) -> Unit,
) {
    // Each `collectAsState` subscribes to a view-model flow and recomposes this screen on every
    // new value.
    val isSelectionMode by vm.isSelectionMode.collectAsState()
    val chats by vm.chats.collectAsState()
    val isEmpty by vm.isEmpty.collectAsState()
    // These flags use `remember`, not `rememberSaveable`, so an open sheet or dialog is lost on
    // configuration change.
    var showOptions by remember { mutableStateOf(false) }
    var showRename by remember { mutableStateOf(false) }
    var selectedChat by remember { mutableStateOf<HistoryChatModel.Chat?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.secondary),
    ) {
        // The empty view depends only on `isEmpty`, not on how many entries `chats` holds.
        if (isEmpty) {
            ChatHistoryHost()
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Only `HistoryChatModel.Chat` entries become rows; any other subtype in `chats`
                // is skipped. No key is given, so rows are tracked by position.
                items(chats.filterIsInstance<HistoryChatModel.Chat>()) { chat ->
                    ChatItemContentFn(
                        selectionMode = isSelectionMode,
                        chat = chat,
                        onClick = onChatClick,
                        onMore = {
                            selectedChat = it
                            showOptions = true
                        },
                        onCheck = onChatCheck,
                    )
                }
            }
        }
    }

    // Both conditions are needed: a set flag alone does not show the sheet while no chat is
    // stored.
    if (showOptions && selectedChat != null) {
        val dismissOptions = {
            showOptions = false
            selectedChat = null
        }
        // Rename clears `showOptions` but keeps `selectedChat`, because the dialog below also
        // requires a non-null `selectedChat`. Delete passes the chat to `onSingleDelete` first and
        // then clears both values.
        ChatHistoryTopBar(
            onDismissRequest = dismissOptions,
            onRename = {
                showOptions = false
                showRename = true
            },
            onDelete = {
                selectedChat?.let(onSingleDelete)
                dismissOptions()
            },
        )
    }

    if (showRename && selectedChat != null) {
        val dismissRename = {
            showRename = false
            selectedChat = null
        }
        // The `!!` relies on the `selectedChat != null` check in the enclosing `if` of this same
        // composition.
        ChatTitleText(
            title = selectedChat!!.title,
            onDismissRequest = dismissRename,
            onConfirm = { newTitle ->
                selectedChat?.let { vm.renameChat(it, newTitle) }
                dismissRename()
            },
        )
    }
}

/**
 * One history entry: title and date, followed by a selection marker in
 * selection mode or an options button otherwise.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatItemContentFn(
    selectionMode: Boolean,
    chat: HistoryChatModel.Chat,
    onClick: (HistoryChatModel.Chat) -> Unit = {},
    onMore: (HistoryChatModel.Chat) -> Unit = {},
    onCheck: (HistoryChatModel.Chat) -> Unit = {},
) {
    val shape = RoundedCornerShape(10.dp)
    // A checked chat gets `secondaryContainer`, which stands out against the `secondary` screen
    // background.
    val background = if (chat.checked) {
        MaterialTheme.colorScheme.secondaryContainer
    } else {
        MaterialTheme.colorScheme.secondary
    }
    // The border is drawn before the background, both with the same 10dp shape. The 12dp padding
    // comes last, so it sits inside the click area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, AppColors.itemBorder, shape)
            .background(background, shape)
            .combinedClickable(
                onLongClick = { if (!selectionMode) onMore(chat) },
                onClick = { if (selectionMode) onCheck(chat) else onClick(chat) },
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all width left after the spacer and the 24dp marker, so
        // the marker stays at the end. A long title is cut to one line with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = chat.title,
                color = MaterialTheme.colorScheme.onSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.displaySmall,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = chat.date,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTextStyles.dateLabel,
            )
        }
        Spacer(Modifier.width(12.dp))
        val iconModifier = Modifier.size(24.dp)
        // In selection mode the marker shows the checked state, and it has no click handler of its
        // own, so taps reach the row's `onCheck`.
        if (selectionMode) {
            if (chat.checked) {
                Image(
                    painter = painterResource(R.drawable.ic_history_selected),
                    contentDescription = null,
                    modifier = iconModifier,
                )
            } else {
                // Empty circle marking an unchecked entry.
                Box(iconModifier.border(2.dp, AppColors.checkBorder, CircleShape))
            }
        } else {
            // The more icon has its own `clickable`, which takes the tap before the row's
            // `combinedClickable`. A tap here calls `onMore` and not `onClick`.
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null,
                modifier = iconModifier.clickable { onMore(chat) },
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Dialog for editing a chat title; the text field gets focus when shown.
 */
@Composable
fun ChatTitleText(
    title: String,
    onDismissRequest: () -> Unit = {},
    onConfirm: (String) -> Unit = {},
) {
    // The collapsed selection puts the cursor after the last character. For "Kitchen" that is
    // TextRange(7, 7). `remember` has no key, so a later change to `title` does not reset the
    // field while the dialog stays shown.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(title, TextRange(title.length, title.length)))
    }
    // `derivedStateOf` re-evaluates only when the text changes. A blank value such as "   " makes
    // `isValid` false and disables OK.
    val isValid by remember { derivedStateOf { textFieldValue.text.isNotBlank() } }
    val focusRequester = remember { FocusRequester() }
    // With the `Unit` key, the effect runs once when the dialog enters composition and focuses the
    // field, which lets the keyboard open without a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Turning off the platform default width lets the column use the full window width, minus its
    // own outer padding.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The first padding is an outer margin around the rounded background, and the second
        // padding insets the content inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(10.dp))
                .padding(16.dp),
        ) {
            OutlinedTextField(
                value = textFieldValue,
                onValueChange = { textFieldValue = it },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Cancel calls the same callback as a tap outside the dialog, so both paths run
                // the caller's dismiss logic.
                TextButton(onClick = onDismissRequest) {
                    Text(stringResource(android.R.string.cancel))
                }
                // The text is passed as typed, with no trimming. Leading or trailing spaces reach
                // `onConfirm` unchanged.
                TextButton(
                    onClick = { onConfirm(textFieldValue.text) },
                    enabled = isValid,
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    }
}
