/*
 * Holds one shared PRJaltaRex instance plus two layout name strings, standardLayout and
 * ergonomicLayout.
 */
package app.fennetec.audio;

import com.elnoro.fennetec.AudioEngine.PRJaltaRex;

public abstract class JaltaRexHolder {

    public static final PRJaltaRex kit = new PRJaltaRex();

    public static String standardLayout = "standard";

    public static String ergonomicLayout = "ergonomic";
}
