package br.com.velrerix.vndvivendonovodeus;

/**
 * Ids of the variables the app's bindings declare, as notifyPropertyChanged and setVariable use
 * them. 0 stands for all of them.
 */
public class BR {
    public static final int _all = 0;
    /**
     * Bindings match these ids by number, so a changed value breaks any binding that still uses
     * the old one.
     */
    public static final int channel = 3;
    public static final int item = 5;
    public static final int model = 10;
    public static final int paymentViewModel = 15;
    public static final int text = 22;
    public static final int viewModel = 23;
    public static final int title = 24;
    public static final int view = 25;
    public static final int isLiveActiveListener = 26;
    // the home
    public static final int preachItem = 71;
}
