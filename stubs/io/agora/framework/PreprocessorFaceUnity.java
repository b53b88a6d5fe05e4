// Stand-in for the Agora/FaceUnity sample's camera-frame preprocessor
// (io.agora.framework.PreprocessorFaceUnity): owns the beauty renderer frames would go through.
package io.agora.framework;

import com.faceunity.nama.FURenderer;

public class PreprocessorFaceUnity {
    private final FURenderer renderer = new FURenderer();

    public FURenderer getFURenderer() {
        return renderer;
    }
}
