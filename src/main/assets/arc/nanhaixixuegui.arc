# nanhaixixuegui: role actions 0 NORMAL, 1 WALKING, 2 FIGHT, 3 WOUND, 4 DEATH, 5 SKILL (format: ArcticAction)
# regions: 3, each 128x192, cut whole; NanHaiXiXueGui hits at FIGHT frame 3
action 150  # NORMAL
frame 0 0 0 128 192 -64 0
frame 0 0 0 128 192 -64 2
frame 0 0 0 128 192 -64 4
frame 0 0 0 128 192 -64 2
action 100  # WALKING
frame 0 0 0 128 192 -64 0
frame 0 0 0 128 192 -64 4
frame 0 0 0 128 192 -64 8
frame 0 0 0 128 192 -64 4
action 80  # FIGHT, 6 frames
frame 1 0 0 128 192 -64 0
frame 1 0 0 128 192 -74 0
frame 1 0 0 128 192 -80 0
frame 1 0 0 128 192 -80 0
frame 1 0 0 128 192 -74 0
frame 1 0 0 128 192 -64 0
action 100  # WOUND
frame 2 0 0 128 192 -56 0
frame 2 0 0 128 192 -52 0
frame 2 0 0 128 192 -60 0
action 150  # DEATH
frame 2 0 0 128 192 -64 0
frame 2 0 0 128 192 -60 0
frame 2 0 0 128 192 -56 0
frame 2 0 0 128 192 -52 0
frame 2 0 0 128 192 -48 0
action 120  # SKILL, 8 frames
frame 1 0 0 128 192 -64 0
frame 1 0 0 128 192 -64 3
frame 1 0 0 128 192 -64 6
frame 1 0 0 128 192 -64 8
frame 1 0 0 128 192 -64 8
frame 1 0 0 128 192 -64 6
frame 1 0 0 128 192 -64 3
frame 1 0 0 128 192 -64 0
