package org.evdevel.xzly.datas;

import com.evdevel.gdx.core.interfaces.IWorld;

import java.util.List;

import org.evdevel.xzly.effects.Effect;
import org.evdevel.xzly.roles.Role;

/**
 * 效果数据
 * 
 * 
 */

public abstract class EffectData {
	protected float data;
	
	public EffectData() {
	}
	
	/**
	 * 根据技能名称创建技能效果
	 */
	public static EffectData create(String name){
		EffectData effectData = null;

		try {
			// The name must be a simple class name inside org.evdevel.xzly.effects with a public
			// no-arg constructor. On any failure the trace is printed and null is returned.
			effectData = (EffectData)Class.forName("org.evdevel.xzly.effects."+name).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return effectData;
	}
	
	public abstract List<Effect> createEffect(Role caster,IWorld world);
	
	public void playSkillSound(){
		
	}
	
	public void setData(float data) {
		this.data = data;
	}
	
}
