// Stand-in for the cloud SDK's class AVRelation, written from the app's calls.
package com.avos.avoscloud;

/** Handed out by AVObject.getRelation; the app adds nothing to it. */
public class AVRelation<T extends AVObject> {
}
