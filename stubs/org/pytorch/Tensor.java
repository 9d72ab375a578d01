// Stand-in for PyTorch Android's Tensor (see Module): holds the data it was made from; the shape is not kept.
package org.pytorch;

public class Tensor {
    private final Object data;

    private Tensor(Object data) {
        this.data = data;
    }

    public static Tensor fromBlob(long[] data, long[] shape) {
        return new Tensor(data);
    }

    public static Tensor fromBlob(float[] data, long[] shape) {
        return new Tensor(data);
    }

    public float[] getDataAsFloatArray() {
        return (float[]) data;
    }
}
