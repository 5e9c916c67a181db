/*
 * Turns the stored type into one component per create call. Cases 3 and 7 build a DividerComponent
 * without the context. The other cases cast the provider's componentContext to ComponentContext,
 * and cases 4 to 6 also pull values out of the state through ComponentProps keys.
 */
package app.factory;

import com.bumptech.glide.n08g;

import components.BulletComponent;
import components.DividerComponent;
import components.LabelComponent;
import components.LinkComponent;
import components.NumberedComponent;
import components.SizedComponent;
import components.TextComponent;

import modifiers.StyleModifier;

import props.ComponentContext;
import props.ComponentProps;
import props.ListType;

import provider.WorkLauncherProvider;

import widgets.ClickableComponent;

/**
 * Builds one kind of component, chosen by {@link #type}, from the provider and the current state.
 */
public final class ComponentFactory {
  public final int type;

  public ComponentFactory(int type) {
    this.type = type;
  }

  public final Object create(WorkLauncherProvider context, n08g state) {
    switch (type) {
      case 0:
        return new TextComponent((ComponentContext) context.componentContext, 0);
      case 1:
        return new LabelComponent((ComponentContext) context.componentContext);
      case 2:
        return new ClickableComponent((ComponentContext) context.componentContext, 1);
      case 3:
        return new DividerComponent(0);
      case 4:
        return new SizedComponent((ComponentContext) context.componentContext, (Integer) ComponentProps.SizeKey.get(state));
      case 5:
        return new LinkComponent((ComponentContext) context.componentContext, (String) ComponentProps.TextKey.get(state), (StyleModifier) context.modifier);
      // Picks one of two list item kinds: a BulletComponent when TypeKey holds ListType.BULLET,
      // compared by identity, and otherwise a NumberedComponent.
      case 6: {
        ComponentContext componentContext = (ComponentContext) context.componentContext;
        Object listType = ComponentProps.TypeKey.get(state);
        Object c;
        if (ListType.BULLET == listType) {
          c = new BulletComponent(componentContext, (Integer) ComponentProps.LevelKey.get(state));
        } else {
          String number = String.valueOf(ComponentProps.NumberKey.get(state)).concat(".\u00a0");
          c = new NumberedComponent(componentContext, number);
        }
        return c;
      }
      case 7:
        return new DividerComponent(1);
      // Any type outside 0 to 7 falls through to here and gets a TextComponent with 1, unlike the
      // 0 used by case 0.
      default:
        return new TextComponent((ComponentContext) context.componentContext, 1);
    }
  }
}
