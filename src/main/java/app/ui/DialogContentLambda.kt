/*
 * Implements two composable bodies in one function object, selected by kind. Kind 0 emits a box
 * that runs caller content and then renders a menu anchor, and gives the box's modifier a
 * remembered setter over state through Positioning.onPositioned. Kind 1 emits a rename dialog
 * column: a title, a text field bound to state, and a row with cancel and confirm buttons. The
 * composer calls each body with a Composer and an Int of flags, and the body either emits its node
 * tree or skips to the group end. Remembered values are read and written in slot order, so the
 * order of the rememberedValue calls must not change between passes.
 */
package app.ui

import android.view.View
import androidx.compose.ui.window.DialogWindowProvider
import anchor.MenuAnchorContent
import app.chat.tasks.StateSetterFunction
import app.chat.tasks.StyledTextLambda
import app.chat.tasks.TextFields
import app.resources2.StringIds
import callbacks.CallbackLambda
import checks.Preconditions
import composable.ComposableLambda
import composable.ComposableLambdas
import app.chat.tasks.ComposeContentLambda
import drawing.Backgrounds
import focus.FocusHandle
import focus.FocusModifiers
import graphics.Colors
import graphics.SolidBrush
import input.FieldValue
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.Insets
import layout.LayoutFunctions
import layout.RowPolicies
import layout.Sizing
import layout.WeightModifier
import measure.Positioning
import node.NodeHooks
import platform.PlatformLocals
import resources.Strings
import runtime.Composer
import runtime.MutableValueState
import runtime.Slots
import runtime.Updater
import runtime.ValueState
import shapes.Shapes
import style.AppColors
import style.AppTextStyles
import theme.ButtonStyles
import theme.Buttons
import theme.ColorLocals
import theme.ColorScheme
import theme.TextComponents
import theme.Typography
import theme.TypographyLocals
import typography.TextStyleSpec
import uicore.Alignments
import uicore.EmptyModifier
import uicore.ModifierMaterializer
import uicore.UiModifier
import units.TextUnits

/**
 * Both variants share these fields, and the meaning of extra, data and action depends on kind. The
 * casts in invoke only hold because each constructor stores the matching types.
 */
class DialogContentLambda private constructor(
    val kind: Int,
    val state: MutableValueState,
    val extra: Any?,
    val onClose: () -> Any?,
    val data: Any?,
    val action: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Variant 0: data is the box modifier, extra the inner content and action the menu anchor,
     * which is also handed onClose.
     */
    constructor(
        data: UiModifier,
        state: MutableValueState,
        extra: ComposableLambda,
        action: MenuAnchorContent,
        onClose: () -> Any?
    ) : this(0, state, extra, onClose, data, action)

    /**
     * Variant 1: data is the focus handle for the field, extra is the text checked for blank, and
     * action is wrapped with that text into the confirm button's callback.
     */
    constructor(
        data: FocusHandle,
        state: MutableValueState,
        extra: ValueState,
        onClose: () -> Any?,
        action: Function1<*, *>
    ) : this(1, state, extra, onClose, data, action)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Slots.EMPTY
        when (kind) {
            0 -> {
                val modifier = data as UiModifier
                val content = extra as ComposableLambda
                val anchorContent = action as MenuAnchorContent
                val composer = p1 as Composer
                val flags = p2 as Int
                // Passes bit 0 of flags and whether the low two bits differ from 2. For example,
                // flags 2 gives 0 and false. When shouldExecute returns false, the whole body is
                // skipped.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The setter is created on the first pass, where the slot holds Slots.EMPTY,
                    // and is cached in the slot table so later passes reuse the same function
                    // instance.
                    var positioned = composer.rememberedValue()
                    if (positioned === empty) {
                        positioned = StateSetterFunction(state, 3)
                        composer.updateRememberedValue(positioned)
                    }
                    val positionedModifier = Positioning.onPositioned(modifier, positioned as Function1<*, *>)
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.BOX_ALIGNMENT, true)
                    val keyHash = composer.compoundKeyHash
                    // Folds the 64-bit compound key into an Int by XOR of its high and low halves.
                    // For example, key 0x0000000100000002 gives 0x100000003, which truncates to 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(positionedModifier, composer)
                    val factory = NodeHooks.CONSTRUCTOR
                    // Box node hosting the content and the anchored menu
                    composer.startReusableNode()
                    // A node is created only while inserting new content; otherwise the node
                    // already at this position is reused, and the Updater calls below apply the
                    // current values to it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(boxPolicy, NodeHooks.SET_MEASURE_POLICY, composer)
                    Updater.set(locals, NodeHooks.SET_LOCALS, composer)
                    Updater.setKeyHash(composer, hash, NodeHooks.SET_KEY_HASH)
                    Updater.initNode(composer, NodeHooks.INIT)
                    Updater.set(materialized, NodeHooks.SET_MODIFIER, composer)
                    // Inner content is emitted first, so the menu anchor becomes the box's later
                    // child.
                    content.invoke(composer, 0)
                    anchorContent.render(onClose, composer, 6)
                    // Closes the box opened by startReusableNode. Each start needs exactly one
                    // endNode, or the composer's node nesting goes out of step.
                    composer.endNode(true)
                } else {
                    // Nothing needs recomposing, so the nodes emitted earlier are kept unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val focus = data as FocusHandle
                val text = extra as ValueState
                val onConfirm = action as Function1<*, *>
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The host view's parent must be a DialogWindowProvider, so this body only
                    // works when composed inside a dialog window; the cast throws anywhere else.
                    // Flags are then added to that dialog's window on every executed pass.
                    val parent = (composer.consume(PlatformLocals.LOCAL_VIEW) as View).parent
                    (parent as DialogWindowProvider).window.addFlags(512)
                    val fillWidth = Sizing.FILL_WIDTH
                    val padding = 16f
                    // Built from the inside out: padding is applied to the fill-width modifier,
                    // then a background rounded by 16, then padding again. The background
                    // therefore lies between two padding layers of 16.
                    val cardModifier = LayoutFunctions.padding(
                        Backgrounds.background(
                            LayoutFunctions.padding(fillWidth, padding, 0.0f, 2),
                            Colors.DIALOG_BACKGROUND,
                            Shapes.rounded(padding)
                        ),
                        padding, 0.0f, 2
                    )
                    val spacing = 32f
                    // Adds padding with 32 as its second value around the card. The same 32 is
                    // reused for the spacer above the buttons.
                    val columnModifier = LayoutFunctions.padding(cardModifier, 0.0f, spacing, 1)
                    val alignment = Alignments.COLUMN_ALIGNMENT
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(columnModifier, composer)
                    val factory = NodeHooks.CONSTRUCTOR
                    // Column node holding title, text field and buttons
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node hooks are kept in locals because the row below applies the same
                    // hooks, with the same factory.
                    val setMeasurePolicy = NodeHooks.SET_MEASURE_POLICY
                    Updater.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeHooks.SET_LOCALS
                    Updater.set(locals, setLocals, composer)
                    val setKeyHash = NodeHooks.SET_KEY_HASH
                    Updater.setKeyHash(composer, hash, setKeyHash)
                    val initNode = NodeHooks.INIT
                    Updater.initNode(composer, initNode)
                    val setModifier = NodeHooks.SET_MODIFIER
                    Updater.set(materialized, setModifier, composer)
                    val colorsKey = ColorLocals.LOCAL_COLORS
                    // textColor is read once and used for both the field's text style and its
                    // cursor brush.
                    val textColor = (composer.consume(colorsKey) as ColorScheme).textColor
                    // The title is the rename string resource, drawn in the typography's title
                    // style with the scheme's text color.
                    val title = Strings.stringResource(StringIds.rename, composer)
                    val titleStyle = (composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as Typography).title
                    TextComponents.text(
                        title, null, (composer.consume(colorsKey) as ColorScheme).textColor, 0L, 0L, 0L, 0, false,
                        0, 0, titleStyle, composer, 0, 0, 131066
                    )
                    val emptyModifier = EmptyModifier.INSTANCE
                    LayoutFunctions.spacer(Sizing.height(emptyModifier, 24f), composer)
                    // The field shows the FieldValue held in state, and edits go to a remembered
                    // setter built over that same state, created once like the positioning setter.
                    val fieldValue = state.value as FieldValue
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === empty) {
                        onValueChange = StateSetterFunction(state, 5)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Focus comes from the handle attached to the fill-width modifier. The field
                    // uses the body style recolored with textColor, a solid cursor brush in that
                    // color, and a remembered composable built from text and state.
                    TextFields.basicField(
                        fieldValue, onValueChange as Function1<*, *>, FocusModifiers.attach(fillWidth, focus), false,
                        TextStyleSpec.copy(AppTextStyles.BODY, textColor, 0L, null, null, 0L, 0L, null, 16777214),
                        null, null, true, 0, 0, null, null, SolidBrush(textColor),
                        ComposableLambdas.remember(-1741710622, ComposeContentLambda(1, text, state), composer),
                        composer, 100663344
                    )
                    LayoutFunctions.spacer(Sizing.height(emptyModifier, spacing), composer)
                    // The row fills the width and places its buttons 12 apart.
                    val rowPolicy = RowPolicies.measurePolicy(Arrangements.spacedBy(12f), Alignments.ROW_ALIGNMENT, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierMaterializer.materialize(fillWidth, composer)
                    // Row node holding the two buttons
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(rowPolicy, setMeasurePolicy, composer)
                    Updater.set(rowLocals, setLocals, composer)
                    Updater.setKeyHash(composer, rowHash, setKeyHash)
                    Updater.initNode(composer, initNode)
                    Updater.set(rowMaterialized, setModifier, composer)
                    val buttonTextStyle = TextStyleSpec.copy(AppTextStyles.LABEL, 0L, TextUnits.sp(16), null, null, 0L, 0L, null, 16777213)
                    val buttonShape = Shapes.rounded(10f)
                    val weight = 1.0
                    if (!(weight > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // Both buttons take weight 1, so they split the width left after the spacing
                    // equally. For example, a 300-wide row gives each button (300 − 12) / 2 = 144.
                    val cancelWeight = WeightModifier(1.0f, true)
                    val minHeight = 40f
                    val cancelModifier = Sizing.height(cancelWeight, minHeight)
                    val horizontalSpacing = 0f
                    // Zero insets on every side for the button content.
                    val cancelPadding = Insets(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing)
                    val defaultSize = ButtonStyles.DEFAULT_SIZE
                    // Cancel passes 0L for the last two colors, while confirm below supplies real
                    // disabled colors because its enabled state varies.
                    val cancelColors = ButtonStyles.colors(
                        (composer.consume(colorsKey) as ColorScheme).cancelContainer,
                        (composer.consume(colorsKey) as ColorScheme).buttonContent,
                        0L, 0L, composer, 12
                    )
                    val cancelLabel = ComposableLambdas.remember(2094389958, StyledTextLambda(buttonTextStyle, 1), composer)
                    // Cancel calls onClose directly, with no remembered wrapper.
                    Buttons.button(onClose, cancelModifier, false, buttonShape, cancelColors, cancelPadding, cancelLabel, composer, 817889280, 356)
                    // Confirm is enabled only for non-blank text. For example, "  " disables it
                    // and "a" enables it. A value in text that is not a String throws on the cast.
                    val canConfirm = !(text.value as String).isBlank()
                    if (!(weight > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val confirmModifier = Sizing.height(WeightModifier(1.0f, true), minHeight)
                    val confirmPadding = Insets(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing)
                    val confirmColors = ButtonStyles.colors(
                        (composer.consume(colorsKey) as ColorScheme).confirmContainer,
                        (composer.consume(colorsKey) as ColorScheme).buttonContent,
                        AppColors.DISABLED_CONTAINER, AppColors.DISABLED_CONTENT, composer, 0
                    )
                    // The click callback is rebuilt on the first pass or when onConfirm is a
                    // different instance than last time. Otherwise the cached callback is reused,
                    // so the button keeps receiving the same lambda.
                    val changed = composer.changedInstance(onConfirm)
                    var onConfirmClick = composer.rememberedValue()
                    if (changed || onConfirmClick === empty) {
                        onConfirmClick = CallbackLambda(19, onConfirm, text)
                        composer.updateRememberedValue(onConfirmClick)
                    }
                    Buttons.button(
                        onConfirmClick as () -> Any?, confirmModifier, canConfirm, buttonShape, confirmColors, confirmPadding,
                        ComposableLambdas.remember(2071806653, StyledTextLambda(buttonTextStyle, 2), composer),
                        composer, 817889280, 352
                    )
                    // The first endNode closes the row and the second closes the column, matching
                    // the two startReusableNode calls in reverse order.
                    composer.endNode(true)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
