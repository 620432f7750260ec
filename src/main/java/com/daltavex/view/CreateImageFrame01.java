package com.daltavex.view;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/*
 Frame (Pop) (Toy)
*/
public class CreateImageFrame01 implements IFrameCreate{

    //Globale Variablen
    private Context context;

    //Konstruktor
    public CreateImageFrame01(Context context){this.context = context;}

    /**
     * Builds four new ImageViews on every call, none reused. ImageFactory uses this for frames 5
     * and 8, so both frames always get exactly four views.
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

        //Fügt die View der Liste image hinzu
        image.add(image01);
        image.add(image02);
        image.add(image03);
        image.add(image04);

        // The list holds image01 to image04 at indexes 0 to 3, in creation order.
        return image;
    }
}
