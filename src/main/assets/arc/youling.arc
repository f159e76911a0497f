# youling: one action of 6 frames (format: ArcticAction)
# regions: 1, each 64x64; FBDialog stage marker, loops, centred
action 100
frame 0 16 16 32 32 -16 -16
frame 0 13 13 38 38 -19 -19
frame 0 10 10 44 44 -22 -22
frame 0 6 6 52 52 -26 -26
frame 0 3 3 58 58 -29 -29
frame 0 0 0 64 64 -32 -32
