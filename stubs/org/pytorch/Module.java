// Stand-in for PyTorch Android's Module (its natives, libpytorch_jni, cannot load on the JVM): it runs and
// computes no sentiment. load() needs the model file to be there; forward() answers one logit of 0, so the
// classifier's pick is always its first class.
package org.pytorch;

import java.io.File;
import java.util.Collections;

public class Module {
    private Module() {
    }

    public static Module load(String modelPath) {
        if (!new File(modelPath).isFile()) throw new IllegalArgumentException("no model file at " + modelPath);
        return new Module();
    }

    public IValue forward(IValue... inputs) {
        return IValue.dictStringKeyFrom(Collections.singletonMap("logits",
                IValue.from(Tensor.fromBlob(new float[]{0f}, new long[]{1, 1}))));
    }

    public void destroy() {
    }
}
