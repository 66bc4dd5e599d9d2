package unnamed;

/**
 * Names shared by the screens. FOLDER_NAME is the folder under external storage that
 * FilterFrameActivity.saveBitmapToFile writes the saved JPEGs to.
 */
public final class AppConstants {
    public static final String FOLDER_NAME = "PencilSketchMaker";
}
