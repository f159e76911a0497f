package com.evdevel.gdx.core.interfaces;

import java.util.List;

import org.evdevel.xzly.drawables.CameraArea;
import org.evdevel.xzly.enums.SceneType;
import org.evdevel.xzly.roles.Role;
import org.evdevel.xzly.screens.FightScreen;

/**
 * The scene the roles live in, town or battlefield.
 */
public interface IWorld {
	void bornth(Role role, float scale);

	void death(Role role);

	void dropBlood(float x, float y, String text, String style);

	Role findRole(Integer id);

	/**
	 * @param side 0 the player's side, 1 the enemies
	 */
	List<Role> findRoles(int side);

	FightScreen.GameStatus getGameStatus();

	/**
	 * The id of the role the camera follows.
	 */
	int getGensuiId();

	CameraArea getHomeBackgroud();

	SceneType getSceneType();

	void kaiqi(int id);

	void removeRole(Role role);

	int getType();

	void update();

	void showSkillName(String name);

	void shengji();
}
