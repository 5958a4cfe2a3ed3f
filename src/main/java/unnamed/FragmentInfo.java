/*
 * Holds a fragment with its tag, class and argument bundle, reached only through static accessors
 * that take the instance; setFragment returns the fragment it stored so a caller can use it
 * inline.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** Represents information about a fragment. */
public final class FragmentInfo {
  private Fragment fragment;
  private String tag;
  private Class<?> fragmentClass;
  private Bundle args;
  
  public static Fragment getFragment(FragmentInfo fi) {
	  return fi.fragment;
  }

  public static Fragment setFragment(FragmentInfo fi, Fragment fragment) {
	  fi.fragment = fragment;
	  return fragment;
  }

  public static String getTag(FragmentInfo fi) {
	  return fi.tag;
  }

  public static Class getFragmentClass(FragmentInfo fi) {
	  return fi.fragmentClass;
  }

  public static Bundle getArgs(FragmentInfo fi) {
	  return fi.args;
  }
}
