/*
 * Panel that shows the current mission's name and goal and, when clicked, turns on auto-walk
 * toward the mission's target NPC. If the target is in the player's city, the selected role walks
 * to the NPC and starts its dialogue on arrival. Otherwise a world map dialog opens and jumps to
 * the target city. update refreshes the labels from the shared Singleton state.
 */
package org.evdevel.xzly.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.GameManager;
import com.evdevel.gdx.core.assets.Constant;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.interfaces.IWorld;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.MoveHorizontalGroup;

import org.evdevel.xzly.dialogs.WorldMapDialog;
import org.evdevel.xzly.roles.NPC;
import org.evdevel.xzly.roles.Role;
import org.evdevel.xzly.utils.Singleton;

public class MissionInfoPan extends Table{

	private Label name,goal;
	public MissionInfoPan(final Role selectRole, final IWorld iWorld, MoveHorizontalGroup built_Map) {
		Label l = new Label("点此自动寻路", LoadPubAssets.skin,"red");
		add(l).row();
		name = new Label("当前任务名", LoadPubAssets.skin,"green");
		name.setFontScale(.8f);
		goal = new Label("当前任务目标", LoadPubAssets.skin,"green");
		goal.setFontScale(.8f);
		goal.setWidth(200);
		goal.setWrap(true);
		// 居中
		goal.setAlignment(Align.center);
		add(name).row();
		add(goal).width(200);
		pack();
		this.setTouchable(Touchable.enabled);
		this.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				Singleton.getIntance().isAutoWalk = true;
				// Drops the first character of targetNpc and parses the rest, so i holds city*100
				// + role id; for example, 205 means role 5 in city 2.
				int i = Integer.valueOf(Singleton.getIntance().currentMisson.targetNpc
						.substring(1));
				// Target 10 shifts with mission progress: mission 30 gives 110 (city 1), mission
				// 60 gives 210 (city 2), and mission 10 stays at 10 (city 0).
				if (i == 10) {
					if (Singleton.getIntance().getUserData().getUser_mission_id() > 19) {
						i += 100;
					}
					if (Singleton.getIntance().getUserData().getUser_mission_id() > 49) {
						i += 100;
					}
				}
				if (i / 100 == Singleton.getIntance().getUserData().getUser_city()) {
					// The cast requires the role found for this id to be an NPC.
					final NPC npc = (NPC) iWorld.findRole(i % 100);
					selectRole.setMubiao(npc.getId());
					selectRole.walkTo(npc.getX(), npc.getY(), Constant.ROLE_WALK_SPEED,
							new Runnable() {
								@Override
								public void run() {
									npc.say(selectRole, iWorld);
								}
							});
				} else {
					final WorldMapDialog dialog = new WorldMapDialog();
					final int targetCity = i / 100;
					dialog.show(GameManager.getIntance().getBaseScreen()
							.getGameStage());
					// Actions.after waits for the dialog's running show actions to finish before
					// gotoCity runs.
					dialog.addAction(Actions.after(Actions.run(new Runnable() {
						@Override
						public void run() {
							dialog.gotoCity(targetCity);
						}
					})));
				}
			}});
	}
	
	public void update(){
		// Past mission 73 the panel is emptied; a status other than 0, 1 or 2 leaves the name text
		// unchanged.
		if(Singleton.getIntance().getUserData().getUser_mission_id()>73){
			this.clear();
		}else{
			if(Singleton.getIntance().getUserData().getUser_mission_status()==0){
				name.setText(Singleton.getIntance().currentMisson.mName+"(可接)");
			}else if(Singleton.getIntance().getUserData().getUser_mission_status()==1){
				name.setText(Singleton.getIntance().currentMisson.mName+"(已接)");
			}else if(Singleton.getIntance().getUserData().getUser_mission_status()==2){
				name.setText(Singleton.getIntance().currentMisson.mName+"(完成)");
			}
			goal.setText(Singleton.getIntance().currentMisson.goal.replaceAll("（", "(").replaceAll("）", ")"));			
		}
	}
}
