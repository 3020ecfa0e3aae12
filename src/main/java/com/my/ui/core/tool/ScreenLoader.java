/*
 * Runs a loading sequence one frame at a time: update is called each frame until the listener
 * receives onResult. Loaders are loaded completely in the first update and, since restart leaves
 * loadingStarted set, never again; pending assets become updaters on each reload and get one
 * loadStep per frame. Once everything reports progress 1, the loader waits one more frameTime of
 * accumulated delta, calls finishLoading on all of them and then the listener. restart arms the
 * next cycle, whose first update disposes the old screens and updaters and swaps in the pending
 * ones.
 */
package com.my.ui.core.tool;

import java.util.ArrayList;

import com.my.ui.core.tool.animation.AnimationManager;

public final class ScreenLoader {
	private ArrayList<NamedAsset> loaders = new ArrayList<NamedAsset>();
	private ArrayList<NamedAsset> updaters = new ArrayList<NamedAsset>();
	private ArrayList<NamedAsset> pending = new ArrayList<NamedAsset>();
	
	private com.badlogic.gdx.utils.Array<com.badlogic.gdx.Screen> screens = 
		new com.badlogic.gdx.utils.Array<com.badlogic.gdx.Screen>();
	private boolean paused = false;
	private Callback listener;
	private boolean loadingStarted = false;
	private boolean finished;
	private boolean loadingDone = false;
	private int screenId;
	private int nextId;
	
	private boolean needsReload = true;
	private float accumulator = 0;
	private boolean firstRun;
	private final float frameTime= 1/30f;
	
	public ScreenLoader(){
		finished = false;
		firstRun = true;
		accumulator = 0;
	}
	
	/**
	 * Sets the listener.
	 * 
	 * @param loaderListener
	 *            the listener
	 */
	public final void setListener(final Callback loaderListener) {
		this.listener = loaderListener;
	}
	
	public final void addScreen(final com.badlogic.gdx.Screen screen){
		screens.add(screen);
	}
	
	/**
	 * Adds the loader.
	 * 
	 * @param loaderInfo
	 *            the loader
	 */
	public final void addLoader(final NamedAsset loaderInfo) {
		loaders.add(loaderInfo);
	}
	
	public final void addPending(final NamedAsset loader){
		this.pending.add(loader);
	}
	
	/**
	 * Averages the progress of all loaders and updaters, with the accumulated wait as one more
	 * share of weight frameTime: two finished loaders and one updater at 0.5 give 2.5 / 3.033,
	 * about 0.82, before the wait. Once finished it reports 1.
	 */
	public final float getProgress(){
		final float totalLoaders = this.updaters.size()+this.loaders.size(); 
		float sum =0;
		float total = this.frameTime+totalLoaders;
		for(int i=0; i< updaters.size(); i++){
				sum+=updaters.get(i).getProgress();
		}
		for(int i=0; i< loaders.size(); i++){
				sum+=loaders.get(i).getProgress();
		}
		sum+=this.accumulator;
		if(finished){
			return 1f;
		}
		return sum/total;
	}
		
	
	/**
	 * Only arms a new cycle; the next update does the disposal and swap, while the loaders and
	 * loadingStarted are left as they are.
	 */
	public final void restart(){
		this.needsReload = true;
		this.accumulator = 0.0f;
		this.finished = false;
	}
	
	/**
	 * Acts only when a reload is armed: pauses music, disposes and drops every screen and updater,
	 * promotes the pending assets to updaters, releases the global animation library and removes
	 * the input processor so no events reach the old screens.
	 */
	private void unloadAndSwap(){
		if(this.needsReload){
			this.loadingDone = false;
			if(GameContext.sound!=null){
				GameContext.sound.pauseMusic();
			}
			for(int i=0; i< this.screens.size; i++){
				this.screens.get(i).dispose();
			}
			this.screens.clear();
			for(int i=0; i< this.updaters.size(); i++){
				this.updaters.get(i).dispose();
			}
			this.updaters.clear();
			this.accumulator = 0;
			this.updaters.addAll(pending);
			this.pending.clear();
			AnimationManager.getInstance().update();
			
			if(AnimationHolder.animationPool!=null){
				AnimationHolder.animationPool.dispose();
				AnimationHolder.animationPool = null;
			}
			this.needsReload = false;
			com.badlogic.gdx.Gdx.input.setInputProcessor(null);
			System.gc();
		}
	}
	
	public final void update(float deltaTime){
		if(!finished){
			unloadAndSwap();			
			if(!this.loadingStarted){
				for(int i=0; i< loaders.size(); i++){
					// A loader already at full progress is skipped without load(); otherwise it is
					// stepped within this frame until complete, then load() is called once.
					while(loaders.get(i).getProgress() < 1.0f){
						loaders.get(i).loadStep();
						if(this.loaders.get(i).getProgress() >= 1.0f){
							loaders.get(i).load();
							break;
						}
					}
				}
				this.loadingStarted = true;
			}else if(this.loadingStarted && !this.loadingDone){
				// Only the first unfinished updater gets a step each frame, and the early return
				// holds back the rest of update until all of them are done.
				for(int i=0; i< this.updaters.size(); i++){
					if(updaters.get(i).getProgress() < 1.0f){
						updaters.get(i).loadStep();
						if(this.updaters.get(i).getProgress() >= 1.0f){
							updaters.get(i).load();
						}
						return;
					}
				}
				loadingDone = true;
			}
			
			// The frame that finishes the last updater falls straight into this wait.
			if(loadingDone && this.loadingStarted){
				accumulator+=deltaTime;
				if(accumulator>= this.frameTime){
					if(firstRun){
						firstRun = false;
					}
					for(int i=0; i< loaders.size(); i++){
						loaders.get(i).finishLoading();
					}
					for(int i=0; i< this.updaters.size(); i++){
						this.updaters.get(i).finishLoading();
					}
					// The listener must have been set by this point.
					this.listener.onResult(this);
					finished = true;
					accumulator = 0.0f;
					System.gc();
				}
			}
		}
	}
	
	/**
	 * Also disposes the loaders, which stay alive across restart().
	 * The current screens and updaters are freed as on a restart(), even when no reload is due.
	 */
	public final void dispose(){
		this.needsReload = true;
		unloadAndSwap();
		for(int i=0; i< loaders.size(); i++){
			loaders.get(i).dispose();
		}
		loaders.clear();
	}

	/**
	 * @return the screenId
	 */
	public final int getScreenId() {
		return screenId;
	}

	/**
	 * @param screenId the screenId to set
	 */
	public final void setScreenId(final int screenId) {
		this.screenId = screenId;
	}

	/**
	 * The level number is the screen id that loadLevel reads.
	 */
	public final void setLevel(final int level) {
		setScreenId(level);
	}

	/**
	 * @return the nextId
	 */
	public final int getMapId() {
		return nextId;
	}

	/**
	 * @param nextId the nextId to set
	 */
	public final void setMode(final int nextId) {
		this.nextId = nextId;
	}

}
