package com.daltavex.view;

import android.widget.ImageView;

import java.util.ArrayList;

/*
 Schnittstelle für das Handling von Bildern, Fotos und Layout
*/
public interface IFrameMgr {
    //Funktion liefert ein Bild für den Hintergrund
    //Parameter frame gibt die Auswahl des Fotoalbums an und int config die Ausrichtung des Layouts
    public int setFrame(int frame, int config);
    //Funktion liefert ein Layout für ein gegebenes Frame
    //Parameter frame gibt die Auswahl des Fotoalbums an
    public int setLayoutView(int frame);
    //Funktion liefert ein Layout für ein gegebenes Frame
    //Parameter frame gibt die Auswahl des Fotoalbums an
    public int setLayout(int frame);
    //Funktion liefert die Bilder für ein gegebenes Frame
    //Parameter frame gibt die Auswahl des Fotoalbums an
    public ArrayList<ImageView> setImage(int frame);
}
