# Town NPCs N001-N207: region 0 = the NPC's atlas_npc region (128 x 192). They only stand.
action 300
frame 0 0 0 128 192 -64 0
frame 0 0 0 128 192 -64 2
action 150
frame 0 0 0 128 192 -64 0
action 150
frame 0 0 0 128 192 -64 0
action 150
frame 0 0 0 128 192 -64 0
action 150
frame 0 0 0 128 192 -64 0
action 150
frame 0 0 0 128 192 -64 0
