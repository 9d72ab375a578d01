// Stand-in for PyTorch Android's IValue (see Module): holds a tensor or a string-keyed dict of values.
package org.pytorch;

import java.util.Map;

public class IValue {
    private final Object value;

    private IValue(Object value) {
        this.value = value;
    }

    public static IValue from(Tensor tensor) {
        return new IValue(tensor);
    }

    public static IValue dictStringKeyFrom(Map<String, IValue> map) {
        return new IValue(map);
    }

    public Tensor toTensor() {
        return (Tensor) value;
    }

    @SuppressWarnings("unchecked")
    public Map<String, IValue> toDictStringKey() {
        return (Map<String, IValue>) value;
    }
}
