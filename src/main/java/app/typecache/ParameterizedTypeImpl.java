/*
 * Value type for a java.lang.reflect.ParameterizedType built from given parts, for code that needs
 * a generic type at runtime. equals compares the argument arrays element by element and the owner
 * and raw types with null-safe equals, and hashCode mixes the same three parts, so equal instances
 * hash alike.
 */
package app.typecache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {

    public final Type[] actualTypeArguments;

    public final Type ownerType;

    public final Type rawType;

    public ParameterizedTypeImpl(Type[] actualTypeArguments, Type ownerType, Type rawType) {
        this.actualTypeArguments = actualTypeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires this exact class, so an equal-looking ParameterizedType from the JDK or from a
        // subclass is never equal.
        if (ParameterizedTypeImpl.class != obj.getClass()) {
            return false;
        }
        ParameterizedTypeImpl that = (ParameterizedTypeImpl) obj;
        if (!Arrays.equals(actualTypeArguments, that.actualTypeArguments)) {
            return false;
        }
        if (ownerType == null ? that.ownerType != null : !ownerType.equals(that.ownerType)) {
            return false;
        }
        return rawType == null ? that.rawType == null : rawType.equals(that.rawType);
    }

    public Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    public Type getOwnerType() {
        return ownerType;
    }

    public Type getRawType() {
        return rawType;
    }

    public int hashCode() {
        int result = 0;
        // With hashes a, o and r for the three parts, the result is 961a + 31o + r; if all three
        // are null, it is 0.
        result = 31 * result + (actualTypeArguments != null ? Arrays.hashCode(actualTypeArguments) : 0);
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
        return result;
    }
}
