/*
 * Builds the twelve empty ImageViews that ImageFactory picks for frame 9, the largest set among
 * the frame builders; every view comes from the stored Context, and none has an image or layout
 * set here.
 */
package com.daltavex.view;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/*
 Frame (Shelf)
*/
public class CreateImageFrame05 implements IFrameCreate{

    //Globale Variablen
    private Context context;

    //Konstruktor
    public CreateImageFrame05(Context context){this.context = context;}

    /**
     * Returns a new list of twelve views on each call; views are never reused between calls.
     */
    @Override
    public ArrayList<ImageView> createImage() {
        //Initialisieren der Liste
        ArrayList<ImageView> image = new ArrayList<ImageView>();

        //Instanzieren von Bildern
        ImageView image01 = new ImageView(context);
        ImageView image02 = new ImageView(context);
        ImageView image03 = new ImageView(context);
        ImageView image04 = new ImageView(context);
        ImageView image05 = new ImageView(context);
        ImageView image06 = new ImageView(context);
        ImageView image07 = new ImageView(context);
        ImageView image08 = new ImageView(context);
        ImageView image09 = new ImageView(context);
        ImageView image10 = new ImageView(context);
        ImageView image11 = new ImageView(context);
        ImageView image12 = new ImageView(context);

        //Fügt die View der Liste image hinzu
        image.add(image01);
        image.add(image02);
        image.add(image03);
        image.add(image04);
        image.add(image05);
        image.add(image06);
        image.add(image07);
        image.add(image08);
        image.add(image09);
        image.add(image10);
        image.add(image11);
        // Adding the views in numeric order keeps list indices 0 to 11 matching image01 to
        // image12.
        image.add(image12);

        return image;
    }
}
