/*
 * Maps a frame index from 0 to 9 to the resources of one photo album: a background drawable chosen
 * by screen orientation, a layout resource and a view id. Building the empty ImageViews is
 * delegated to ImageFactory. All four methods share one index order (travel, scene, music, hw,
 * stamp, toy, goldfish, fall, pop, shelf), so a caller can pass the same index to each of them.
 * Any index outside 0 to 9 makes the three int methods return 11.
 */
package com.daltavex.view;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import com.daltavex.tutorial.R;

import java.util.ArrayList;

//Frame Managment
public class FrameMgr implements IFrameMgr {

    /**
     * Only used to pass on to ImageFactory in setImage.
     */
    private Context context;

    //Konstruktor
    public FrameMgr(Context context){this.context = context;}

    /**
     * Orientation picks the _w drawable in landscape and the _h drawable in portrait; for example,
     * frame 6 in portrait returns R.drawable.goldfish_h.
     */
    @Override
    public int setFrame(int frame, int config) {
        //Querformat
        if(config == Configuration.ORIENTATION_LANDSCAPE) {
            if (frame == 0) {
                return R.drawable.travel_w;
            } else if (frame == 1) {
                return R.drawable.scene_w;
            } else if (frame == 2) {
                return R.drawable.music_w;
            } else if (frame == 3) {
                return R.drawable.hw_w;
            } else if (frame == 4) {
                return R.drawable.stamp_w;
            } else if (frame == 5) {
                return R.drawable.toy_w;
            } else if (frame == 6) {
                return R.drawable.goldfish_w;
            } else if (frame == 7) {
                return R.drawable.fall_w;
            }else if (frame == 8) {
                return R.drawable.pop_w;
            }else if (frame == 9) {
                return R.drawable.shelf_w;
            }

        }

        //Hochformat
        else if(config == Configuration.ORIENTATION_PORTRAIT) {
            if (frame == 0) {
                return R.drawable.travel_h;
            } else if (frame == 1) {
                return R.drawable.scene_h;
            } else if (frame == 2) {
                return R.drawable.music_h;
            } else if (frame == 3) {
                return R.drawable.hw_h;
            } else if (frame == 4) {
                return R.drawable.stamp_h;
            } else if (frame == 5) {
                return R.drawable.toy_h;
            } else if (frame == 6) {
                return R.drawable.goldfish_h;
            } else if (frame == 7) {
                return R.drawable.fall_h;
            }else if (frame == 8) {
                return R.drawable.pop_h;
            }else if (frame == 9) {
                return R.drawable.shelf_h;
            }
        }
        // Reached when frame is outside 0 to 9, or when config is neither landscape nor portrait
        // (for example Configuration.ORIENTATION_UNDEFINED). A landscape call with frame 10 also
        // ends here, because the portrait branch is then skipped.
        return 11;
    }

    /**
     * Returns a layout resource from R.layout, unlike setLayout, which returns a view id from
     * R.id.
     */
    @Override
    public int setLayoutView(int frame) {
        if (frame==0){
            return R.layout.travel;
        } else if (frame==1){
            return R.layout.scene;
        } else if (frame==2){
            return R.layout.music;
        } else if (frame==3){
            return R.layout.hw;
        } else if (frame==4){
            return R.layout.stamp;
        } else if (frame==5){
            return R.layout.toy;
        } else if (frame==6){
            return R.layout.goldfish;
        } else if (frame==7){
            return R.layout.fall;
        } else if (frame==8){
            return R.layout.pop;
        } else if (frame==9){
            return R.layout.shelf;
        }
        // Any frame outside 0 to 9 falls through to 11.
        return 11;
    }

    /**
     * Frame 3 maps to R.id.halloween here, while the drawable and layout for the same frame are
     * named hw.
     */
    @Override
    public int setLayout(int frame) {
        if (frame==0){
            return R.id.travel;
        } else if (frame==1){
            return R.id.scene;
        } else if (frame==2){
            return R.id.music;
        } else if (frame==3){
            return R.id.halloween;
        } else if (frame==4){
            return R.id.stamp;
        } else if (frame==5){
            return R.id.toy;
        } else if (frame==6){
            return R.id.goldfish;
        } else if (frame==7){
            return R.id.fall;
        } else if (frame==8){
            return R.id.pop;
        } else if (frame==9){
            return R.id.shelf;
        }
        // Any frame outside 0 to 9 falls through to 11.
        return 11;
    }

    @Override
    public ArrayList<ImageView> setImage(int frame) {

        // Each call builds new views, and their count depends on frame: for example, 12 for frame
        // 9 and 4 for frame 5.
        return ImageFactory.createImageLayout(context, frame);
    }


}
