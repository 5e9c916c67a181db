/*
 * Lists the entries of a photo-picker screen, each pairing a drawable, a string label and an
 * integer group code given in declaration order to the constructor. Entries sharing a code belong
 * to one group, and the two getters expose only the image and label resources.
 */
package ai.interior.design.home.renovation.app.constants;

import ai.interior.design.home.renovation.app.R;

public enum SelectPhotoItemType {
    /**
     * Group 0 holds just the two capture sources, camera and gallery; every later entry is a
     * sample image.
     */
    CAMERA(R.drawable.ic_camera, R.string.camera,0),
    GALLERY(R.drawable.ic_gallery, R.string.gallery,0),
    DEMO1(R.drawable.demo_1, R.string.demo,1),
    DEMO2(R.drawable.demo_2, R.string.demo,1),
    DEMO3(R.drawable.demo_3, R.string.demo,1),
    DEMO4(R.drawable.demo_4, R.string.demo,1),

    DEMO5(R.drawable.style_b,R.string.demo,2),
    DEMO6(R.drawable.style_a,R.string.demo,2),
    DEMO7(R.drawable.style_01,R.string.demo,2),

    DEMO8(R.drawable.bg_1,R.string.demo,3),
    DEMO9(R.drawable.bg_2,R.string.demo,3),
    DEMO10(R.drawable.bg_3,R.string.demo,3),

    DEMO13(R.drawable.reality_fengge_3_0,R.string.demo,5),
    DEMO14(R.drawable.reality_style_1,R.string.demo,5),


    /**
     * These groups use the template label instead of the demo label shared by the other sample
     * entries.
     */
    DEMO15(R.drawable.room_demo,R.string.template,8),
    DEMO16(R.drawable.room_demo_2,R.string.template,8),
    DEMO17(R.drawable.room_demo_3,R.string.template,8),

    DEMO18(R.drawable.room_demo_9,R.string.template,9),
    DEMO19(R.drawable.room_demo_gryffindor,R.string.template,9),
    DEMO20(R.drawable.demo_gensini_1,R.string.demo,10),
    DEMO21(R.drawable.demo_gensini_2,R.string.demo,10),
    DEMO22(R.drawable.demo_gensini_3,R.string.demo,10);


    private final int picRes;
    private final int txtRes;
    private final int type;//0 自拍 1空房子 2 风格2 3 背景 5 解耦

    SelectPhotoItemType(int picRes, int txtRes,int type) {
        this.picRes = picRes;
        this.txtRes = txtRes;
        this.type = type;
    }

    /**
     * Returns a drawable resource id, not a loaded image.
     */
    public final int getPicRes() {
        return picRes;
    }

    public final int getTxtRes() {
        return txtRes;
    }
}
