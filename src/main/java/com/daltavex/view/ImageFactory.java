/*
 * Picks a frame builder by frame index and returns the empty ImageViews it creates; frames that
 * need the same number of views share a builder.
 */
package com.daltavex.view;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/*
 Frame Auswahl
*/
public class ImageFactory {
    public static ArrayList<ImageView> createImageLayout(Context context, int frame){

        IFrameCreate createFrame = null;

        // Frames map to view counts: 5 and 8 give 4 views; 0, 1 and 6 give 5; 2, 7 and 4 give 6; 3
        // gives 7; and 9 gives 12.
        if (frame==5 || frame==8){
            // Frame (Pop) & (Toy)
            createFrame = new CreateImageFrame01(context);

        } else if (frame==0 || frame==1 || frame==6){
            //Frame (Travel) & (Scene) & (Goldfish)
            createFrame = new CreateImageFrame02(context);

        } else if (frame==2 || frame==7) {
            //Frame (Music) & (Fall)
            createFrame = new CreateImageFrame03(context);
        }else if (frame==9){
            //Frame (shelf)
            createFrame = new CreateImageFrame05(context);
        }else if (frame==4){
            //Frame (stamp)
            createFrame = new CreateImageStamp(context);
        }else if (frame==3){
            //Frame (Halloween)
            createFrame = new CreateImageHalloween(context);
        }

        // frame must be 0 to 9; any other value leaves createFrame null, so this call throws a
        // NullPointerException.
        return createFrame.createImage();
    }
}
