package host;

import com.alibaba.android.arouter.core.LogisticsCenter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the route registration that ARouter's Gradle plugin injects into
 * LogisticsCenter.loadRouterMap at build time (no dex to scan under Robolectric): registers the
 * tables that arouter-compiler generated (kapt, module "app") and arouter-api's own.
 */
@Implements(LogisticsCenter.class)
public class ShadowLogisticsCenter {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    @Implementation
    protected static void loadRouterMap() {
        // Tries only these five fixed tables and skips absent ones; ARouter's plugin registers
        // every generated table it finds at build time.
        for (String name : new String[] {"Root$$arouterapi", "Providers$$arouterapi", "Root$$app",
                "Providers$$app", "Interceptors$$app"}) {
            try {
                Class.forName(ROUTES + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register",
                    ClassParameter.from(String.class, ROUTES + name));
        }
    }
}
