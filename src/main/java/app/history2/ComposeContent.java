/*
 * Supplies two levels of composable content for one fragment: kind 0 renders the theme and nests a
 * fresh kind 1 instance as its body, and kind 1 gathers the view model and three callbacks and
 * passes them to ChatHistoryScreen. Each callback is read from the composer with B. A new one is
 * made and written back with W only when m088 reports its key changed or B returns the z1.b_2.m011
 * marker, so an unchanged key reuses the earlier object.
 */
package app.history2;

import app.chat.ChatHistoryViewModel;

import app.history.ChatHistoryComposeKt;

import theme.AppTheme;

/**
 * Compose content of {@link AssistantHistoryFragment}: kind 0 wraps kind 1 in the app theme,
 * kind 1 shows the chat history list.
 */
public final class ComposeContent implements to.n05v {
    public final int kind;
    public final AssistantHistoryFragment fragment;

    public ComposeContent(AssistantHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    z1.f_2 composer = (z1.f_2) o1;
                    int flags = (Integer) o2;
                    // Both kinds share this gate: when E returns false the content is skipped and
                    // H is called instead, and either way the unit value is returned.
                    if (composer.E(flags & 1, (flags & 3) != 2)) {
                        AppTheme.render(h2.c.m033(2045447613, new ComposeContent(this.fragment, 1), composer), composer, 6);
                    } else {
                        composer.H();
                    }
                    return eo.m_2.m011;
                }
            default:
                {
                    z1.f_2 composer = (z1.f_2) o1;
                    int flags = (Integer) o2;
                    if (composer.E(flags & 1, (flags & 3) != 2)) {
                        AssistantHistoryFragment fragment = this.fragment;
                        ChatHistoryViewModel viewModel = fragment.getViewModel();
                        // The view model is fetched twice, and this second copy serves both as the
                        // change key and as the receiver bound into the check reference.
                        ChatHistoryViewModel checkedViewModel = fragment.getViewModel();
                        boolean viewModelChanged = composer.m088(checkedViewModel);
                        Object checkItem = composer.B();
                        z1.n05v empty = z1.b_2.m011;
                        if (viewModelChanged || checkItem == empty) {
                            // The reference binds checkItem on this view model instance, so a
                            // changed view model yields a new reference.
                            CheckItemReference reference = new CheckItemReference(1, 0, ChatHistoryViewModel.class, checkedViewModel, "checkItem",
                                    "checkItem(Lai/interior/design/home/renovation/app/model/HistoryChatModel$Chat;)V");
                            composer.W(reference);
                            checkItem = reference;
                        }
                        to.n03x onCheck = (to.n03x) (zo.n05v) checkItem;
                        boolean fragmentChanged = composer.m088(fragment);
                        Object firstAction = composer.B();
                        if (fragmentChanged || firstAction == empty) {
                            // Both action handlers are keyed on the fragment alone and differ only
                            // in their kind, 0 here and 1 below.
                            firstAction = new ChatActionHandler(fragment, 0);
                            composer.W(firstAction);
                        }
                        to.n03x onFirstAction = (to.n03x) firstAction;
                        boolean fragmentChangedAgain = composer.m088(fragment);
                        Object secondAction = composer.B();
                        if (fragmentChangedAgain || secondAction == empty) {
                            secondAction = new ChatActionHandler(fragment, 1);
                            composer.W(secondAction);
                        }
                        ChatHistoryComposeKt.ChatHistoryScreen(viewModel, onCheck, onFirstAction, (to.n03x) secondAction, composer, 8);
                    } else {
                        composer.H();
                    }
                    return eo.m_2.m011;
                }
        }
    }
}
