// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package com.google.firebase;

/** The Firebase app. */
public class a {
}
