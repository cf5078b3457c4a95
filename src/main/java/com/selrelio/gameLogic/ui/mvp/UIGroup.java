/*
 * Abstract scene2d Group used as a base for screens. It holds the presenters attached to it and a
 * close callback that runs at most once. Removing the group from the stage tells each presenter to
 * remove itself.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public abstract class UIGroup extends Group {

	private Array<IPresenter<?>> allPresenter = new Array<IPresenter<?>>(1);

	public void addPresenters(IPresenter<?> presenter) {
		allPresenter.add(presenter);
	}

	private Runnable close;
	
	protected void close() {
		// The callback is cleared after it runs, so later calls do nothing until setClose is
		// called again.
		if (close != null) {
			close.run();
		}
		close = null;
	}
	
	protected abstract void refresh();
	
	@Override
	public boolean remove() {
		for (IPresenter<?> iPresenter : allPresenter) {
			if (iPresenter != null) 
				iPresenter.remove();
		}
		// Cleared so that a second remove does not notify the same presenters twice.
		allPresenter.clear();
		return super.remove();
	}

	public void setClose(Runnable close) {
		this.close = close;
	}
	
}
