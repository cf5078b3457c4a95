package com.selrelio.core.animation;

/** Something that can be handed back (to its pool) once it is no longer shown. */
public interface Releasable {
	void free();
}
