/*
 * Applies a style passed in at launch once the room/style cache is available. It looks up the
 * style's image URL in the cached style JSON and hands a StyleBean, built from the preset id, the
 * name and that URL, to the activity's selectStyle. It runs as the LiveData callback wrapped by
 * FunctionObserver, so it repeats on every cache emission.
 */
package ai.interior.design.home.renovation.app.ui.activity;

import ai.interior.design.home.renovation.app.model.RoomAndStyleCacheBean;
import ai.interior.design.home.renovation.app.model.StyleBean;

import base.StyleListType;

import collections.CollectionUtils;

import functions.OneArgFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import json.JsonConverter;

import lang.UnitValue;

import runtime.LambdaBase;

public final class StyleLookupAction extends LambdaBase implements OneArgFunction {
    public final InteriorDesignActivity activity;
    public final String styleId;
    public final String styleName;

    public StyleLookupAction(String str, String str2, InteriorDesignActivity interiorDesignActivity) {
        super(1);
        this.styleId = str;
        this.styleName = str2;
        this.activity = interiorDesignActivity;
    }

    @Override
    public Object invoke(Object obj) {
        RoomAndStyleCacheBean roomAndStyleCacheBean = (RoomAndStyleCacheBean) obj;
        // Nothing happens unless both the preset id and the name are non-empty.
        if (this.styleId.length() > 0 && this.styleName.length() > 0) {
            String str = "";
            String styleJson = roomAndStyleCacheBean != null ? roomAndStyleCacheBean.getStyleJson() : null;
            // A null bean or empty JSON skips the lookup, and the style is still selected, with an
            // empty URL.
            if (!(styleJson == null || styleJson.length() == 0)) {
                String str2 = this.styleId;
                // Find the preset style's image URL in the cached style list.
                try {
                    List list = (List) new JsonConverter().fromJson(styleJson, new StyleListType().type);
                    int indexOf;
                    if (list != null) {
                        // Ids are collected in list order, so indexOf gives the position of the
                        // first StyleBean with the preset id; for example, ids [a, b] with preset
                        // b give index 1 and b's URL.
                        ArrayList<String> styleIds = new ArrayList<>(CollectionUtils.sizeOrDefault(list, 10));
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            styleIds.add(((StyleBean) iterator.next()).getStyleId());
                        }
                        indexOf = styleIds.indexOf(str2);
                    } else {
                        indexOf = -1;
                    }
                    if (list != null && indexOf >= 0 && indexOf < list.size()) {
                        str = ((StyleBean) list.get(indexOf)).getUrl();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "";
                }
            }
            this.activity.selectStyle(new StyleBean(null, null, this.styleId, this.styleName, str, null, 0, 99, null));
        }
        return UnitValue.INSTANCE;
    }
}
