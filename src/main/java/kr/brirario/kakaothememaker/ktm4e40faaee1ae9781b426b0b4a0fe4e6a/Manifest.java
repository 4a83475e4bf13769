/*
 * Exposes one permission name as a compile-time constant string, grouped under a nested permission
 * class.
 */
package kr.brirario.kakaothememaker.ktm4e40faaee1ae9781b426b0b4a0fe4e6a;

/**
 * Wrapper class for Android's <code>AndroidManifest.xml</code>.
 * 
 */
public final class Manifest {
    public static final class permission {
	/**
	 * Callers get this value inlined at compile time because it is a static final String.
	 */
	public static final String ktm4e40faaee1ae9781b426b0b4a0fe4e6a = "com.kakao.talk.theme.V1.kr.mave.kakaothememaker.ktm4e40faaee1ae9781b426b0b4a0fe4e6a";
    }
}
