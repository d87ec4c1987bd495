// Stand-in for Xamarin.Android's mono.android.Runtime, as no Mono runtime runs here. register binds each
// "name:signature:connector" line to the class's native of that name and JNI signature with JNI RegisterNatives
// (monodroid.c); an entry that matches no native stays unbound. A bound native runs the default managed handler:
// it logs the call to tag monodroid and calls the base-class method named without "n_" (null where abstract).
package mono.android;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Runtime {
    /** A bound native, at its slot. */
    private record Native(String managedType, Class<?> type, String name, MethodType signature) {
    }

    private static final List<Native> slots = new ArrayList<>();

    static {
        // A library loads into one class loader only, so each loader of this class loads a copy of its own.
        try (InputStream library = Runtime.class.getResourceAsStream("/libmonodroid.so")) {
            File copy = File.createTempFile("monodroid", ".so");
            copy.deleteOnExit();
            Files.copy(library, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.getPath());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void register(String managedType, Class<?> type, String methods) {
        for (String entry : methods.split("\n")) {
            // Only the name and signature fields are read. Xamarin.Android also uses the third
            // field, the connector, to find the managed callback, which is never called here.
            String[] parts = entry.split(":");
            MethodType signature = MethodType.fromMethodDescriptorString(parts[1], type.getClassLoader());
            int objects = 0;
            for (int i = 0; i < signature.parameterCount(); i++) {
                objects |= signature.parameterType(i).isPrimitive() ? 0 : 1 << i;
            }
            if (bind(type, parts[0], parts[1], slots.size(), objects, signature.returnType() == int.class)) {
                slots.add(new Native(managedType, type, parts[0], signature));
            }
        }
    }

    // Called by the slot of a bound native, with its first three arguments, ints boxed.
    private static Object dispatch(int slot, Object self, Object first, Object second, Object third)
            throws Throwable {
        Native bound = slots.get(slot);
        MethodType signature = bound.signature();
        // Xamarin.Android passes every argument to the managed handler; here only three arrive,
        // and any further parameter gets null.
        Object[] arguments = Arrays.copyOf(new Object[] {first, second, third}, signature.parameterCount());
        Log.i("monodroid", bound.managedType() + " " + bound.name() + Arrays.toString(arguments));
        MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(bound.type(), MethodHandles.lookup());
        Class<?> parent = bound.type().getSuperclass();
        String base = bound.name().substring(2);
        if (Modifier.isAbstract(lookup.revealDirect(lookup.findVirtual(parent, base, signature)).getModifiers())) {
            return null;
        }
        return lookup.findSpecial(parent, base, signature, bound.type()).bindTo(self).invokeWithArguments(arguments);
    }

    private static native boolean bind(Class<?> type, String name, String signature, int slot, int objects,
            boolean returnsInt);
}
