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

        if (frame==5 || frame==8){
            // Frame (Pop) & (Toy)
            createFrame = new CreateImageFrame01(context);
            //Frame (Travel) & (Scene) & (Goldfish)

        } else if (frame==0 || frame==1 || frame==6){
            createFrame = new CreateImageFrame02(context);
            //Frame (Music) & (Fall)

        } else if (frame==2 || frame==7) {
            createFrame = new CreateImageFrame03(context);
            //Frame (shelf)
        }else if (frame==9){
            createFrame = new CreateImageFrame05(context);
            //Frame (stamp)
        }else if (frame==4){
            createFrame = new CreateImageStamp(context);
            //Frame (Halloween)
        }else if (frame==3){
            createFrame = new CreateImageHalloween(context);
        }

        return createFrame.createImage();
    }
}
